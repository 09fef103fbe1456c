/*
 * Settings screen offering a feedback email, an in-app review request, a privacy policy page and a
 * dark-mode choice. The spinner's three labels map by position to AppCompatDelegate night modes.
 * Its starting position comes from the current default night mode. Choosing an option applies that
 * mode app-wide and stores its int under "dark_mode" in the default SharedPreferences. The up
 * arrow returns through onBackPressed.
 */
package uk.obsavik.currency;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;

import uk.obsavik.currency.databinding.ActivitySettingsBinding;

public class Settings extends AppCompatActivity {

    private SharedPreferences preferences;
    private ActivitySettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("Settings");

        // Default SharedPreferences; the spinner listener writes the "dark_mode" key here.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        binding.feedback.setOnClickListener((v) -> {
            // ACTION_SENDTO with "mailto:" data limits the handlers to email apps.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            try {
                // The subject includes this package's versionName; if the lookup throws
                // NameNotFoundException, the trace is printed and no composer opens.
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Easy Currency (v" +
                        getPackageManager().getPackageInfo(getPackageName(), 0).versionName +
                        ")");
                // Without an email app, resolveActivity returns null and nothing starts, which
                // avoids ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        });

        binding.rate.setOnClickListener((v) -> {
            // The review request is asynchronous. On success its ReviewInfo launches the flow, and
            // that flow's completion listener ignores the outcome. On failure the exception is
            // only printed.
            ReviewManager manager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                    flow.addOnCompleteListener(task1 -> {

                    });
                } else {
                    // There was some problem, continue regardless of the result.
                    System.out.println(task.getException());
                }
            });
        });

        binding.privacy.setOnClickListener((v) -> {
            // Hands the policy web URI to whatever app handles ACTION_VIEW.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
            startActivity(i);
        });

        // List order sets the spinner positions: 0 "Off", 1 "On", 2 "Auto". The switch below and
        // onItemSelected both rely on this order.
        ArrayList<String> options = new ArrayList<>();
        options.add("Off");
        options.add("On");
        options.add("Auto");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, options);
        binding.darkModeSpinner.setAdapter(adapter);

        // Any other mode matches no case and leaves the spinner at its default first position,
        // "Off".
        int mode = getDelegate().getDefaultNightMode();
        switch (mode) {
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                binding.darkModeSpinner.setSelection(2);
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                binding.darkModeSpinner.setSelection(1);
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                binding.darkModeSpinner.setSelection(0);
                break;
        }

        // A Spinner also reports its first selection, so this can run when the screen opens and
        // write the same mode back.
        binding.darkModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = options.get(position);
                // Cases compare label strings, so renaming an option means changing both the list
                // and these cases.
                switch (selected) {
                    case "Off":
                        // setDefaultNightMode is app-wide, and the stored int is the same
                        // AppCompatDelegate constant.
                        getDelegate().setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        preferences.edit().putInt("dark_mode", AppCompatDelegate.MODE_NIGHT_NO).apply();
                        break;
                    case "On":
                        getDelegate().setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        preferences.edit().putInt("dark_mode", AppCompatDelegate.MODE_NIGHT_YES).apply();
                        break;
                    case "Auto":
                        getDelegate().setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                        preferences.edit().putInt("dark_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM).apply();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        // Every menu item counts as handled.
        return true;
    }
}
