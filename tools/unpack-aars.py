#!/usr/bin/env python3
"""Fetches and unpacks the libraries of libs/artifacts.txt for the build (the dependency plugin can't
unpack AARs, and reads POMs that import BOMs the registry does not serve).

  python3 tools/unpack-aars.py <libs/target>

- each artifact is fetched into the local Maven repository by `mvn dependency:get`, its file alone;
- every jar, and every AAR's classes.jar and libs/*.jar, are merged into <target>/classes (the libs jar);
- every AAR's res/ goes to <target>/aar-res/<name>/res, rewritten where Debian's aapt (Android 10's
  aapt 1) rejects it, and its package to <target>/aar-res/packages.txt, for the app's R.
"""
import io, os, re, shutil, subprocess, sys, zipfile
from concurrent.futures import ThreadPoolExecutor

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser("~/.m2/repository")
target = sys.argv[1]


def fetch(coords):
    g, a, v, t = coords.split(":")
    p = os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.{t}")
    if not os.path.exists(p):
        subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={coords}", "-Dtransitive=false"],
                       capture_output=True)
    if not os.path.exists(p):
        sys.exit(f"could not fetch {coords}")
    return p


wanted = [l.strip() for l in open(os.path.join(ROOT, "libs", "artifacts.txt")) if l.strip() and not l.startswith("#")]
stamp = os.path.join(target, "aar-res", "artifacts.txt")
if os.path.exists(stamp) and open(stamp).read() == "\n".join(wanted):
    print("libraries unpacked already")
    sys.exit(0)
with ThreadPoolExecutor(8) as ex:
    paths = list(ex.map(fetch, wanted))
files = sorted(paths, key=os.path.basename)
aars = [f for f in files if f.endswith(".aar")]
classes = os.path.join(target, "classes")
resroot = os.path.join(target, "aar-res")
shutil.rmtree(resroot, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
os.makedirs(resroot)

SKIP = re.compile(r"^META-INF/(.*\.(SF|RSA|DSA|EC)|MANIFEST\.MF|versions/.*)$|^module-info\.class$")


def merge_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if n.endswith("/") or SKIP.match(n):
                continue
            out = os.path.join(classes, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if n.startswith("META-INF/services/") and os.path.exists(out):
                have = open(out, "rb").read()
                lines = [l for l in z.read(n).splitlines() if l.strip() and l not in have.splitlines()]
                with open(out, "ab") as f:
                    f.write(b"\n" + b"\n".join(lines) + b"\n")
                continue
            with open(out, "wb") as f:
                f.write(z.read(n))


def fix_values(text, macros):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    text = re.sub(r"<macro\s+name=\"[^\"]*\">[^<]*</macro>", "", text)
    # declare-styleable: no format on android: attrs
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]*)"', r'<attr name="\1"', text)
    text = re.sub(r'(<attr\s+name="android:[^"]*")\s+format="[^"]*"', r"\1", text)
    # fraction dimens
    text = re.sub(r'<dimen\s+name="([^"]*)">([^<]*%p?)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    text = re.sub(r"<item\s+name=\"android:lStar\"[^>]*>[^<]*</item>", "", text)
    text = re.sub(r'<attr\s+name="android:lStar"\s*/>', "", text)
    return text


# kotlinx.serialization stays a jar of its own (app/pom.xml): its compiler plugin reads the library's
# version from that jar's manifest.
OWN_JARS = ("kotlinx-serialization-core-jvm-", "kotlinx-serialization-json-jvm-")
for jar in files:
    if jar.endswith(".jar") and not os.path.basename(jar).startswith(OWN_JARS):
        merge_jar(open(jar, "rb").read())

packages = []
for aar in aars:
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for n in names:
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                merge_jar(z.read(n))
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if not res:
            continue
        man = z.read("AndroidManifest.xml").decode("utf-8")
        pkg = re.search(r'package="([^"]+)"', man).group(1)
        macros = {}
        for n in res:
            if "/values" in n:
                for m in re.finditer(r'<macro\s+name="([^"]*)">([^<]*)</macro>', z.read(n).decode("utf-8")):
                    macros[m.group(1)] = m.group(2).strip()
        written = False
        for n in res:
            folder = n.split("/")[1]
            v = re.search(r"-v(\d+)(-|$)", folder)
            if v and int(v.group(1)) >= 30:
                continue
            data = z.read(n)
            if n.endswith(".xml"):
                text = data.decode("utf-8")
                for k, val in macros.items():
                    text = text.replace("@macro/" + k, val)
                if folder.startswith("values"):
                    text = fix_values(text, macros)
                else:
                    text = re.sub(r'"@id/', '"@+id/', text)
                    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
                data = text.encode("utf-8")
            out = os.path.join(resroot, name, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(data)
            written = True
        if written:
            packages.append((name, pkg))

with open(os.path.join(resroot, "packages.txt"), "w") as f:
    for name, pkg in packages:
        f.write(f"{name} {pkg}\n")
with open(stamp, "w") as f:
    f.write("\n".join(wanted))
print(f"unpacked {len(files)} libraries, {len(packages)} with resources")
