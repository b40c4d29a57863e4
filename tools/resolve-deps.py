#!/usr/bin/env python3
"""Resolves the app's library roots once, as Gradle would (Gradle module metadata where a library
publishes it, else its POM; the highest requested version wins), and writes the result as a flat
list of explicit artifacts into libs/artifacts.txt (group:artifact:version:type, one a line), which
tools/unpack-aars.py fetches one file at a time: Maven reads no library's POM (some import BOMs that the
registry does not serve).

  python3 tools/resolve-deps.py          (run from the project root; fetches through mvn)

The roots are in tools/library-roots.txt (group:artifact:version, one a line). Maven's own
resolution is not used: AndroidX POMs pin exact version ranges that conflict with each other.
"""
import json, os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

M2 = os.path.expanduser("~/.m2/repository")
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
NS = "{http://maven.apache.org/POM/4.0.0}"


def path(g, a, v, ext):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.{ext}")


def fetch(g, a, v, ext):
    """Local path of g:a:v's file with this extension, fetched by mvn when missing; None if not served."""
    p = path(g, a, v, ext)
    miss = p + ".missing"
    if os.path.exists(p):
        return p
    if os.path.exists(miss):
        return None
    r = subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:{ext}", "-Dtransitive=false"],
                       capture_output=True, text=True)
    if r.returncode == 0 and os.path.exists(p):
        return p
    os.makedirs(os.path.dirname(miss), exist_ok=True)
    open(miss, "w").close()
    return None


def vkey(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for x in parts:
        if x.isdigit():
            key.append((2, int(x), ""))
        else:
            qual = {"alpha": 0, "beta": 1, "rc": 2, "android": 3, "jre": 3}.get(re.sub(r"\d+", "", x.lower()), 1)
            key.append((1 if qual < 3 else 2, qual, x))
    return key


def clean(v):
    """A version requirement as Gradle or Maven writes it, reduced to one version."""
    if isinstance(v, dict):
        v = v.get("strictly") or v.get("requires") or v.get("prefer") or ""
    v = v.strip()
    m = re.match(r"^[\[(]([^,\])]*)", v)
    if m:  # a range such as [1.2.0] or [1.0,2.0): take its lower end
        v = m.group(1)
    return v


# ---- POMs ---------------------------------------------------------------------------------
pom_cache = {}


def pom(g, a, v):
    key = (g, a, v)
    if key in pom_cache:
        return pom_cache[key]
    p = fetch(g, a, v, "pom")
    if not p:
        pom_cache[key] = None
        return None
    t = ET.parse(p).getroot()
    def f(el, name):
        x = el.find(NS + name)
        return x.text.strip() if x is not None and x.text else None
    props = {}
    parent = t.find(NS + "parent")
    par = None
    if parent is not None:
        par = pom(f(parent, "groupId"), f(parent, "artifactId"), f(parent, "version"))
        if par:
            props.update(par["props"])
    gid = f(t, "groupId") or (f(parent, "groupId") if parent is not None else g)
    ver = f(t, "version") or (f(parent, "version") if parent is not None else v)
    pe = t.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()
    props.update({"project.version": ver, "project.groupId": gid, "pom.version": ver, "version": ver,
                  "project.parent.version": f(parent, "version") if parent is not None else ver})

    def sub(s):
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
            if s2 == s:
                break
            s = s2
        return s

    mgmt = dict(par["mgmt"]) if par else {}
    dm = t.find(NS + "dependencyManagement")
    if dm is not None and dm.find(NS + "dependencies") is not None:
        for d in dm.find(NS + "dependencies"):
            dg, da, dv = sub(f(d, "groupId")), sub(f(d, "artifactId")), sub(f(d, "version"))
            if f(d, "scope") == "import":
                b = pom(dg, da, clean(dv))
                if b:
                    for k, val in b["mgmt"].items():
                        mgmt.setdefault(k, val)
            else:
                mgmt[(dg, da)] = clean(dv)
    deps = []
    ds = t.find(NS + "dependencies")
    if ds is not None:
        for d in ds:
            if f(d, "optional") == "true" or f(d, "scope") in ("test", "provided", "system"):
                continue
            dg, da = sub(f(d, "groupId")), sub(f(d, "artifactId"))
            dv = sub(f(d, "version")) if f(d, "version") else mgmt.get((dg, da), "")
            deps.append((dg, da, clean(dv), f(d, "type") or "jar"))
    res = {"props": props, "mgmt": mgmt, "deps": deps, "packaging": f(t, "packaging") or "jar"}
    pom_cache[key] = res
    return res


# ---- Gradle module metadata ----------------------------------------------------------------
def variant_score(attrs):
    if attrs.get("org.gradle.category", "library") != "library":
        return None
    if attrs.get("org.gradle.usage") not in ("java-runtime", None):
        return None
    if attrs.get("org.gradle.docstype"):
        return None
    plat = attrs.get("org.jetbrains.kotlin.platform.type")
    env = attrs.get("org.gradle.jvm.environment")
    if plat not in (None, "androidJvm", "jvm") or env == "non-jvm":
        return None
    score = 0
    score += {"androidJvm": 4, "jvm": 2, None: 1}[plat]
    score += {"android": 4, "standard-jvm": 1, None: 2}.get(env, 0)
    if attrs.get("com.android.build.api.attributes.BuildTypeAttr") == "debug":
        score -= 3
    return score


def node(g, a, v):
    """(artifact file name or None, deps [(g,a,v)], constraints [(g,a,v)], redirect (g,a,v) or None)."""
    m = fetch(g, a, v, "module")
    if m:
        d = json.load(open(m))
        best = None
        for var in d.get("variants", []):
            s = variant_score(var.get("attributes", {}))
            if s is not None and (best is None or s > best[0]):
                best = (s, var)
        if best:
            var = best[1]
            if "available-at" in var:
                at = var["available-at"]
                return None, [], [], (at["group"], at["module"], at["version"])
            deps = [(x["group"], x["module"], clean(x.get("version", {}))) for x in var.get("dependencies", [])
                    if not x.get("requestedCapabilities")]
            cons = [(x["group"], x["module"], clean(x.get("version", {}))) for x in var.get("dependencyConstraints", [])]
            files = [f["name"] for f in var.get("files", [])]
            return (files[0] if files else None), deps, cons, None
    p = pom(g, a, v)
    if p is None:
        alt = served_instead(g, a, v)
        print(f"not served: {g}:{a}:{v}; taking {alt}", file=sys.stderr)
        UNSERVED.add(((g, a), v))
        return None, [], [], (g, a, alt) if alt else None
    ext = {"aar": "aar", "bundle": "jar", "pom": None}.get(p["packaging"], "jar")
    return (f"{a}-{v}.{ext}" if ext else None), [(x[0], x[1], x[2]) for x in p["deps"]], [], None


UNSERVED = set()


def served_instead(g, a, v):
    """The served version nearest above v (else the newest) when the registry lacks g:a:v."""
    subprocess.run(["mvn", "-q", "-B", "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get",
                    f"-Dartifact={g}:{a}:RELEASE:pom", "-Dtransitive=false"], capture_output=True)
    d = os.path.join(M2, g.replace(".", "/"), a)
    vs = set()
    for f in os.listdir(d) if os.path.isdir(d) else []:
        if f.startswith("maven-metadata"):
            vs |= set(re.findall(r"<version>([^<]+)</version>", open(os.path.join(d, f)).read()))
    vs = sorted((x for x in vs if x != v), key=vkey)
    above = [x for x in vs if vkey(x) > vkey(v)]
    return (above[0] if above else vs[-1]) if vs else None


def resolve(roots):
    selected = {(g, a): v for g, a, v in roots}
    forced = {(g, a) for g, a, v in roots}
    nodes = {}
    while True:
        reqs, seen, queue = {}, set(), [(g, a) for g, a, _ in roots]
        edges_to_fetch = []
        while queue:
            batch = [ga for ga in dict.fromkeys(queue) if ga not in seen]
            queue = []
            todo = [(ga, selected[ga]) for ga in batch if (ga, selected[ga]) not in nodes]
            with ThreadPoolExecutor(8) as ex:
                for (ga, v), res in zip(todo, ex.map(lambda t: node(t[0][0], t[0][1], t[1]), todo)):
                    nodes[(ga, v)] = res
            for ga in batch:
                seen.add(ga)
                f, deps, cons, redirect = nodes[(ga, selected[ga])]
                for g, a, v in deps + ([redirect] if redirect else []):
                    reqs.setdefault((g, a), []).append(v)
                    if (g, a) not in selected:
                        selected[(g, a)] = v
                    queue.append((g, a))
                for g, a, v in cons:
                    reqs.setdefault((g, a), []).append(v)
        changed = False
        for ga in seen:
            if ga in forced:
                continue
            vs = [v for v in reqs.get(ga, []) if v and (ga, v) not in UNSERVED]
            best = max(vs, key=vkey) if vs else selected[ga]
            if best != selected[ga]:
                selected[ga] = best
                changed = True
        if not changed:
            return sorted((ga[0], ga[1], selected[ga], nodes[(ga, selected[ga])][0]) for ga in seen)


def main():
    roots = []
    for line in open(os.path.join(ROOT, "tools", "library-roots.txt")):
        line = line.split("#")[0].strip()
        if line:
            roots.append(tuple(line.split(":")))
    out = []
    for g, a, v, f in resolve(roots):
        if not f:
            continue
        typ = f.rsplit(".", 1)[1]
        out.append(f"{g}:{a}:{v}:{typ}")
    with open(os.path.join(ROOT, "libs", "artifacts.txt"), "w") as f:
        f.write("# Resolved by tools/resolve-deps.py from tools/library-roots.txt; do not edit by hand.\n")
        f.write("\n".join(out) + "\n")
    print(f"{len(out)} artifacts written to libs/artifacts.txt")


if __name__ == "__main__":
    main()
