#!/usr/bin/env python3
"""Build step run by Maven: unpacks the AARs that the pom copies into target/aars (and target/test-aars),
rewrites their resources for Debian's aapt (Android 10, framework API 29), and links the app's and
the libraries' resources into target/app.ap_ with every R.java under target/generated-sources/r."""
import glob, os, re, subprocess, zipfile

TARGET = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_classes(aar, into):
    for entry in aar.namelist():
        if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
            aar.extract(entry, os.path.join(TARGET, 'jars'))
            with zipfile.ZipFile(os.path.join(TARGET, 'jars', entry)) as jar:
                jar.extractall(into, [n for n in jar.namelist() if not n.startswith('META-INF/')])


def rewrite(folder, text, macros):
    """The rewrites after which the AARs' resources link with Debian's aapt."""
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    if folder.startswith('values'):
        text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'<id\b([^>]*?)/>', r'<item type="id"\1/>', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                      lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    if folder.startswith('layout'):
        text = text.replace('"@id/', '"@+id/')
    return text


def unpack_res(aar, into):
    """Writes the AAR's res folder, less folders for API 30 and above, and returns its package when
    it has resources of its own."""
    entries = [e for e in aar.namelist() if e.startswith('res/') and not e.endswith('/')]
    macros = {}
    for entry in entries:
        if entry.endswith('.xml') and entry.split('/')[1].startswith('values'):
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', aar.read(entry).decode()):
                macros[name] = value
    for entry in entries:
        folder = entry.split('/')[1]
        level = re.search(r'-v(\d+)$', folder)
        if level and int(level.group(1)) >= 30:
            continue
        data = aar.read(entry)
        if entry.endswith('.xml'):
            data = rewrite(folder, data.decode(), macros).encode()
        path = os.path.join(into, entry)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'wb') as out:
            out.write(data)
    if 'R.txt' in aar.namelist() and aar.read('R.txt').strip():
        return re.search(r'package="([^"]+)"', aar.read('AndroidManifest.xml').decode()).group(1)
    return None


def main():
    res_dirs, packages = [], []
    for path in sorted(glob.glob(os.path.join(TARGET, 'test-aars', '*.aar'))):
        with zipfile.ZipFile(path) as aar:
            unpack_classes(aar, os.path.join(TARGET, 'test-classes'))
    for path in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        name = os.path.basename(path)[:-4]
        with zipfile.ZipFile(path) as aar:
            unpack_classes(aar, os.path.join(TARGET, 'classes'))
            package = unpack_res(aar, os.path.join(TARGET, 'aar-res', name))
        if os.path.isdir(os.path.join(TARGET, 'aar-res', name, 'res')):
            res_dirs += ['-S', os.path.join(TARGET, 'aar-res', name, 'res')]
        if package and package not in packages:
            packages.append(package)
    generated = os.path.join(TARGET, 'generated-sources', 'r')
    os.makedirs(generated, exist_ok=True)
    subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay',
                    '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res', *res_dirs,
                    '-A', 'src/main/assets', '-I', FRAMEWORK, '-J', generated,
                    '--extra-packages', ':'.join(packages), '-F', os.path.join(TARGET, 'app.ap_')],
                   check=True)


main()
