#!/usr/bin/env python3
"""Lays out the sources that the app module compiles, as links into src/main/java.

  python3 tools/listed-sources.py list <dest>   the .kt and .java files that build-list.txt names
  python3 tools/listed-sources.py all <dest>    every .kt and .java file (the map)

build-list.txt: one Ant-style pattern a line, relative to src/main/java (`app/notifications4/**`,
`data/*.kt`, a folder ending in `/` means all below it); `!pattern` leaves files out again; `!!pattern` leaves
them out of the map too (files left out for good: README.md names each and why); `#` starts a comment.
"""
import os, re, shutil, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")


def regex(pattern):
    if pattern.endswith("/"):
        pattern += "**"
    out, i = "", 0
    while i < len(pattern):
        if pattern.startswith("**/", i):
            out, i = out + "(?:.*/)?", i + 3
        elif pattern.startswith("**", i):
            out, i = out + ".*", i + 2
        elif pattern[i] == "*":
            out, i = out + "[^/]*", i + 1
        elif pattern[i] == "?":
            out, i = out + "[^/]", i + 1
        else:
            out, i = out + re.escape(pattern[i]), i + 1
    return re.compile(out + "$")


def main():
    mode, dest = sys.argv[1], sys.argv[2]
    take, leave = [], []
    for line in open(os.path.join(ROOT, "build-list.txt")):
        line = line.split("#", 1)[0].strip()
        if line and (mode == "list" or line.startswith("!!")):
            (leave if line.startswith("!") else take).append(regex(line.lstrip("!")))
    shutil.rmtree(dest, ignore_errors=True)
    count = 0
    for d, _, files in os.walk(SRC):
        for f in files:
            if not f.endswith((".kt", ".java")):
                continue
            rel = os.path.relpath(os.path.join(d, f), SRC).replace(os.sep, "/")
            if (mode == "list" and not any(r.match(rel) for r in take)) or any(r.match(rel) for r in leave):
                continue
            out = os.path.join(dest, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            os.symlink(os.path.join(d, f), out)
            count += 1
    os.makedirs(dest, exist_ok=True)
    print(f"{count} source files ({mode})")


if __name__ == "__main__":
    main()
