#!/usr/bin/env python3
"""The Android part of the Maven build (run by antrun in generate-sources).

Unpacks the AARs that copy-dependencies left in target/aar-files (their classes onto target/classes), links the
resources with Debian's aapt v1 into R classes for the manifest package, every AAR package and every package the code
imports R from, derives AppResources from R, stages src/main/java less the files still left out, and writes the
config through which Robolectric finds the manifest and the resources.

usage: android.py <manifest package> <R packages a:b:c> <AppResources packages a:b> <excluded sources, one a line>
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_aars():
    """Each AAR into target/aar/<name>, its jars into target/classes; returns the unpacked folders.

    target/aar-classes.txt lists what the AARs put in target/classes: anything else there was compiled by an earlier
    build and goes, so that a class whose source has left the build can't stand in for it."""
    classes = os.path.join(TARGET, 'classes')
    listing = os.path.join(TARGET, 'aar-classes.txt')
    kept = set(open(listing).read().split('\n')) if os.path.isfile(listing) else set()
    out = []
    src = os.path.join(TARGET, 'aar-files')
    for name in sorted(os.listdir(src)) if os.path.isdir(src) else []:
        if not name.endswith('.aar'):
            continue
        folder = os.path.join(TARGET, 'aar', name[:-4])
        if not os.path.isdir(folder):
            with zipfile.ZipFile(os.path.join(src, name)) as z:
                z.extractall(folder)
            fix_res(os.path.join(folder, 'res'))
            jars = [os.path.join(folder, 'classes.jar')]
            libs = os.path.join(folder, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
            for jar in jars:
                if os.path.isfile(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if entry.endswith('/') or (entry.startswith('META-INF/') and not entry.endswith('.kotlin_module')):
                                continue
                            dest = os.path.join(classes, entry)
                            kept.add(entry)
                            if not os.path.exists(dest):
                                os.makedirs(os.path.dirname(dest), exist_ok=True)
                                with open(dest, 'wb') as f:
                                    f.write(z.read(entry))
        out.append(folder)
    with open(listing, 'w') as f:
        f.write('\n'.join(sorted(kept)))
    for top, _, files in os.walk(classes):
        for f in files:
            if os.path.relpath(os.path.join(top, f), classes) not in kept:
                os.remove(os.path.join(top, f))
    return out


def fix_res(res):
    """The in-place fixes that aapt v1 needs in AndroidX and material resources."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            path = os.path.join(res, d, f)
            if not f.endswith('.xml'):
                continue
            text = open(path, encoding='utf-8').read()
            new = text
            if d.startswith('values'):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', new)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            else:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def aar_package(folder):
    manifest = open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', manifest).group(1)


def link(package, r_packages, app_packages, aars):
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    gen = os.path.join(TARGET, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = list(r_packages)
    res_dirs = ['-S', os.path.join(ROOT, 'src/main/res')]
    for folder in aars:
        if os.path.isdir(os.path.join(folder, 'res')):
            res_dirs += ['-S', os.path.join(folder, 'res')]
        r_txt = os.path.join(folder, 'R.txt')
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
            extra.append(aar_package(folder))
    extra = [p for p in dict.fromkeys(extra) if p != package]
    assets = os.path.join(os.path.dirname(manifest), 'assets')
    subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK] + res_dirs +
                   (['-A', assets] if os.path.isdir(assets) else []) + ['--extra-packages', ':'.join(extra), '-J', gen, '-F', os.path.join(TARGET, 'resources.ap_')],
                   check=True)
    for p in app_packages:
        folder = os.path.join(gen, *p.split('.'))
        text = open(os.path.join(folder, 'R.java'), encoding='utf-8').read()
        text = text.replace('public final class R {', 'public final class AppResources {', 1)
        open(os.path.join(folder, 'AppResources.java'), 'w', encoding='utf-8').write(text)
    config = os.path.join(TARGET, 'test-classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, os.path.join(TARGET, 'resources.ap_'), package))


def stage(excluded):
    """src/main/java less the files still left out of the build."""
    src = os.path.join(ROOT, 'src/main/java')
    dest = os.path.join(TARGET, 'staged-src')
    shutil.rmtree(dest, ignore_errors=True)
    for top, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(top, f), src)
            if rel not in excluded:
                os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(top, f), os.path.join(dest, rel))


def main():
    package, r_packages, app_packages = sys.argv[1], sys.argv[2].split(':'), sys.argv[3].split(':')
    excluded = {l.strip() for l in (sys.argv[4] if len(sys.argv) > 4 else '').splitlines() if l.strip()}
    link(package, r_packages, app_packages, unpack_aars())
    stage(excluded)


if __name__ == '__main__':
    main()
