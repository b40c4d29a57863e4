#!/usr/bin/env python3
"""Makes R for com.dalrivo.technologies.Draleto with Debian's aapt, from src/main/res, the manifest and
the libraries' resources (unpacked by tools/unpack-aars.py), and tells Robolectric where they are.

  python3 tools/make-r.py <app/target>
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.dalrivo.technologies.Draleto"

target = os.path.abspath(sys.argv[1])
gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
aar_res = os.path.join(ROOT, "libs", "target", "aar-res")
res = [os.path.join(ROOT, "src", "main", "res")] if os.path.isdir(os.path.join(ROOT, "src", "main", "res")) else []
packages = []
for line in open(os.path.join(aar_res, "packages.txt")):
    name, pkg = line.split()
    res.append(os.path.join(aar_res, name, "res"))
    if pkg not in packages and pkg != PACKAGE:
        packages.append(pkg)
# Robolectric creates the manifest's Application before each test: while its class is not among the
# listed sources, aapt and Robolectric read a copy of the manifest without it, so the listed tests still run.
robo_manifest = manifest
text = open(manifest).read()
m = re.search(r'<application[^>]*?android:name="([^"]+)"', text, re.S)
if m:
    cls = (PACKAGE + m.group(1) if m.group(1).startswith(".") else m.group(1)).replace(".", "/")
    if not any(os.path.exists(os.path.join(target, "listed-src", cls + ext)) for ext in (".kt", ".java")):
        os.makedirs(os.path.join(target, "unlisted-application"), exist_ok=True)
        robo_manifest = os.path.join(target, "unlisted-application", "AndroidManifest.xml")
        with open(robo_manifest, "w") as f:
            f.write(text[:m.start(1) - len('android:name="')] + text[m.end(1) + 1:])
        print(f"{m.group(1)} is not listed: Robolectric uses the default Application")
apk = os.path.join(target, "resources.apk")
cmd = ["aapt", "package", "-f", "-m", "-J", gen, "-M", robo_manifest, "--auto-add-overlay", "-I", FRAMEWORK, "-F", apk,
       "--custom-package", PACKAGE, "--extra-packages", ":".join(packages)]
for r in res:
    cmd += ["-S", r]
assets = os.path.join(ROOT, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    sys.exit(r.returncode)
# aapt 1 knows no android:lStar (API 31), so the libraries' ColorStateListItem lost it; androidx.core still
# reads R.styleable.ColorStateListItem_android_lStar. It reads the app:lStar slot instead (unset: no change).
for d, _, files in os.walk(gen):
    if "R.java" in files:
        p = os.path.join(d, "R.java")
        text = open(p, encoding="utf-8").read()
        if "ColorStateListItem_lStar =" in text and "ColorStateListItem_android_lStar" not in text:
            text = re.sub(r"(\n(\s*)public static (final )?int ColorStateListItem_lStar = (\d+);)",
                          r"\1\n\2public static \3int ColorStateListItem_android_lStar = \4;", text)
            open(p, "w", encoding="utf-8").write(text)
config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={robo_manifest}\nandroid_custom_package={PACKAGE}\n")
print(f"R made from {len(res)} resource folders")
