#!/usr/bin/env python3
"""Reads a build log of the map (tools/map) and writes its errors as file<TAB>line<TAB>message,
then prints the errors per part of ../shared/parts.md (when it is there) and per folder.

  python3 tools/map-report.py <build.log> <errors.tsv> [javac.log]

javac.log, when given, holds javac's errors for the Java files checked alone (Kotlin failed): errors that
name a class or package that a Kotlin file declares are left out, since javac could not see Kotlin.
"""
import collections, os, re, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
KT = re.compile(r"^\[ERROR\] (?:e: )?file://(\S+?):(\d+):\d+ (.*)$")
JAVA = re.compile(r"^\[ERROR\] (/\S+?\.java):\[(\d+),\d+\] (.*)$")
JAVAC = re.compile(r"^(\S+?\.java):(\d+): error: (.*)$")
PREFIXES = ("/app/target/listed-src/", "/src/main/java/")


def rel(path):
    for p in PREFIXES:
        i = path.find(p)
        if i >= 0:
            return path[i + len(p):]
    return os.path.relpath(path, ROOT)


def part_rules():
    rules, pid = [], None
    parts = os.path.join(ROOT, "..", "shared", "parts.md")
    if not os.path.exists(parts):
        return rules
    for line in open(parts):
        m = re.match(r"## Part (\w+):", line)
        if m:
            pid = m.group(1)
        elif pid and line.strip() and not line.startswith(("#", "Each")):
            for item in line.split(", "):
                f = item.rsplit(" (", 1)[0].strip()
                if f.endswith("*"):
                    rules.append((pid, re.compile("^" + re.escape(f[:-1]) + r"\d*/")))
                else:
                    rules.append((pid, re.compile("^" + re.escape(f) + "/")))
    return rules


def kotlin_names():
    names, pkgs = set(), set()
    for d, _, fs in [w for top in ("src/main/java", "stubs") for w in os.walk(os.path.join(ROOT, top))]:
        for f in fs:
            if f.endswith(".kt"):
                t = open(os.path.join(d, f), errors="replace").read()
                m = re.search(r"^package\s+([\w.]+)", t, re.M)
                pkgs.add(m.group(1) if m else "")
                names.update(re.findall(r"(?:class|object|interface)\s+(\w+)", t))
                names.add(f[:-3] + "Kt")
                names.update(re.findall(r'^@file:JvmName\("(\w+)"\)', t, re.M))
    return names, pkgs


def kotlin_super(path, names, cache={}):
    """Whether the Java file's classes extend or implement a class that a Kotlin file declares (javac
    can't see it, so its super calls and overrides can't be checked)."""
    if path not in cache:
        t = open(path, errors="replace").read() if os.path.exists(path) else ""
        heads = re.findall(r"\b(?:extends|implements)\s+([\w.<>,\s?]+?)\s*\{", t)
        cache[path] = any(n in names for h in heads for n in re.findall(r"\w+", h))
    return cache[path]


def javac_errors(log):
    names, pkgs = kotlin_names()
    out, lines = [], open(log, errors="replace").read().splitlines()
    for i, line in enumerate(lines):
        m = JAVAC.match(line)
        if not m:
            continue
        msg, detail = m.group(3), " ".join(lines[i + 1:i + 5])
        sym = re.search(r"symbol:\s+(?:class|variable|method)\s+(\w+)", detail)
        pkg = re.match(r"package ([\w.]+) does not exist", msg)
        if (sym and sym.group(1) in names) or (pkg and (pkg.group(1) in pkgs or pkg.group(1).split(".")[-1] in names)):
            continue
        own = os.path.basename(m.group(1))[:-5]
        inherited = msg == "cannot find symbol" and sym and (sym.group(1) == "super" or re.search(rf"symbol:\s+(?:variable [a-z]|method )\S*\s+location: class {own}\b", detail))
        if (inherited or msg.startswith(("method does not override", "no suitable method found for createContextWrapper")) or msg.startswith(f"incompatible types: {own} cannot")) \
                and kotlin_super(os.path.join(ROOT, "src", "main", "java", rel(os.path.abspath(m.group(1)))), names):
            continue
        if sym:
            msg += f" ({sym.group(1)})"
        out.append((rel(os.path.abspath(m.group(1))), int(m.group(2)), msg))
    return out


def main():
    log, out = sys.argv[1], sys.argv[2]
    errors = []
    for line in open(log, errors="replace"):
        m = KT.match(line.rstrip("\n")) or JAVA.match(line.rstrip("\n"))
        if m:
            errors.append((rel(m.group(1)), int(m.group(2)), m.group(3)))
    if len(sys.argv) > 3 and os.path.exists(sys.argv[3]):
        errors += javac_errors(sys.argv[3])
    errors = sorted(set(errors))
    with open(out, "w") as f:
        for e in errors:
            f.write(f"{e[0]}\t{e[1]}\t{e[2]}\n")
    rules = part_rules()
    per_part, per_folder, files = collections.Counter(), collections.Counter(), set()
    for path, _, _ in errors:
        files.add(path)
        per_folder[os.path.dirname(path)] += 1
        per_part[next((p for p, r in rules if r.match(path)), "stubs" if path.startswith("stubs") else "?")] += 1
    print(f"{len(errors)} errors in {len(files)} files (written to {out})")
    for p in sorted(per_part):
        print(f"  part {p}: {per_part[p]}")
    print("folders with the most errors:")
    for d, n in per_folder.most_common(40):
        print(f"  {n:7d}  {d}")


if __name__ == "__main__":
    main()
