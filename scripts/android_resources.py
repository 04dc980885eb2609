#!/usr/bin/env python3
"""Build step (no part of the app): puts the AARs' classes on the class paths and runs aapt.

Maven copies the AARs into target/aar/main and target/aar/test; this unpacks each classes.jar
into target/classes (test-only ones into target/test-classes), builds R and the resource apk
with aapt, and writes the test_config.properties that Robolectric reads.
"""
import os, re, subprocess, sys, zipfile, io

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, 'target')
main_dir, test_dir = os.path.join(target, 'aar', 'main'), os.path.join(target, 'aar', 'test')
res_dirs, packages = [], []


def unpack(aar, classes_dir):
    with zipfile.ZipFile(aar) as z:
        if 'classes.jar' in z.namelist():
            with zipfile.ZipFile(io.BytesIO(z.read('classes.jar'))) as jar:
                for entry in jar.namelist():
                    if entry.endswith('.class'):
                        jar.extract(entry, classes_dir)


for aar in sorted(os.listdir(main_dir)):
    path = os.path.join(main_dir, aar)
    unpack(path, os.path.join(target, 'classes'))
    out = os.path.join(target, 'aar-res', aar[:-4])
    with zipfile.ZipFile(path) as z:
        res = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if res:
            for n in res:
                z.extract(n, out)
            res_dirs.append(os.path.join(out, 'res'))
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

for aar in sorted(os.listdir(test_dir)):
    if not os.path.exists(os.path.join(main_dir, aar)):
        unpack(os.path.join(test_dir, aar), os.path.join(target, 'test-classes'))

r_dir = os.path.join(target, 'generated-sources', 'r')
os.makedirs(r_dir, exist_ok=True)
apk = os.path.join(target, 'meadowlark.ap_')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
           '-S', os.path.join(base, 'src', 'main', 'res')]
for res in res_dirs:
    command += ['-S', res]
command += ['-A', os.path.join(base, 'src', 'main', 'assets'),
            '-I', '/usr/share/android-framework-res/framework-res.apk',
            '--extra-packages', ':'.join(packages), '-J', r_dir, '-F', apk]
subprocess.run(command, check=True)

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\n'
            'android_custom_package=de.miritra.meadowlark\n' % (apk, manifest))
