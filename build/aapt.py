#!/usr/bin/env python3
"""Build step run by Maven in generate-sources: puts each AAR's classes into the class output,
rewrites each AAR's res/ for aapt v1, and runs aapt to make R.java and the resource package.

Usage: aapt.py AAR_DIR CLASSES_DIR R_DIR RESOURCE_APK
"""
import os, re, shutil, subprocess, sys, zipfile

aar_dir, classes_dir, r_dir, apk = sys.argv[1:5]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
work = os.path.join(os.path.dirname(apk), "aar-res")
framework = "/usr/share/android-framework-res/framework-res.apk"


def rewrite(path, layout):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
    new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
    if layout:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)


os.makedirs(classes_dir, exist_ok=True)
shutil.rmtree(work, ignore_errors=True)
res_dirs, packages = [], []
for name in sorted(os.listdir(aar_dir)):
    if not name.endswith(".aar"):
        continue
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
        for entry in aar.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with aar.open(entry) as jar, zipfile.ZipFile(jar) as classes:
                    for member in classes.namelist():
                        if member.endswith(".class"):
                            classes.extract(member, classes_dir)
        manifest = aar.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = [e for e in aar.namelist() if e.startswith("res/") and not e.endswith("/")]
        if not res:
            continue
        out = os.path.join(work, name[:-4])
        for entry in res:
            aar.extract(entry, out)
    for folder, _, files in os.walk(os.path.join(out, "res")):
        kind = os.path.basename(folder)
        for file in files:
            if file.endswith(".xml") and (kind.startswith("values") or kind.startswith("layout")):
                rewrite(os.path.join(folder, file), kind.startswith("layout"))
    res_dirs.append(os.path.join(out, "res"))
    packages.append(package)

os.makedirs(r_dir, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(root, "src/main/AndroidManifest.xml"), "-I", framework,
           "-S", os.path.join(root, "src/main/res")]
for res in res_dirs:
    command += ["-S", res]
assets = os.path.join(root, "src/main/assets")
if os.path.isdir(assets):
    command += ["-A", assets]
command += ["-J", r_dir, "--extra-packages", ":".join(sorted(set(packages))), "-F", apk]
sys.exit(subprocess.call(command))
