#!/usr/bin/env python3
"""Grows/shrinks build/excluded.txt to a compiling fixed point.
Usage (from the project root): python3 build/fixpoint.py [--all | --try PATH...]
  default: keep current excluded.txt, add files that fail to compile until `mvn compile` succeeds.
  --try PATH...: first remove these paths (files or folders/) from excluded.txt, then iterate.
  --all: start from an empty list (try everything).
Entries of build/leftout.txt always stay excluded. Prints the files it had to exclude. Errors outside target/src-main (stubs/, R) stop it."""
import re, subprocess, sys, os
args = sys.argv[1:]
ex_path = "build/excluded.txt"
lines = [l.rstrip("\n") for l in open(ex_path)] if os.path.exists(ex_path) else []
src_root = "src/main/java/"
if "--all" in args:
    lines = [l for l in lines if l.startswith("#")]
if "--try" in args:
    tries = args[args.index("--try")+1:]
    keep = []
    for l in lines:
        if l.startswith("#") or not l.strip():
            keep.append(l); continue
        hit = any(l == t or l.startswith(t) or (l.endswith("/") and t.startswith(l)) for t in tries)
        if hit and l.endswith("/"):
            # expand a folder entry into its files not under any try
            for dp, dn, fn in os.walk(src_root + l):
                for f in fn:
                    rel = os.path.relpath(os.path.join(dp, f), src_root)
                    if not any(rel == t or rel.startswith(t) for t in tries):
                        keep.append(rel)
        elif not hit:
            keep.append(l)
    lines = keep
leftout = [l.rstrip("\n") for l in open("build/leftout.txt") if l.strip() and not l.startswith("#")] \
    if os.path.exists("build/leftout.txt") else []
def write():
    body = [l for l in lines if l.strip()]
    body += [l for l in leftout if l not in body]
    open(ex_path, "w").write("\n".join(body) + "\n")
write()
pat = re.compile(r"^\[ERROR\] (/\S+?\.(?:kt|java))(?::\s*\(|:\[)")
rounds = 0
while True:
    rounds += 1
    r = subprocess.run(["mvn", "-B", "-q", "-o", "compile"], capture_output=True, text=True)
    out = r.stdout + r.stderr
    if r.returncode == 0:
        print(f"OK after {rounds} rounds; excluded entries: {len([l for l in lines if l and not l.startswith('#')])}")
        break
    bad = set(); other = set()
    for ln in out.splitlines():
        m = pat.match(ln)
        if m:
            p = m.group(1)
            i = p.find("/target/src-main/")
            if i >= 0: bad.add(p[i+len("/target/src-main/"):])
            else: other.add(ln)
    if other:
        print("Errors outside the compile set (fix these):"); print("\n".join(sorted(other)[:80])); sys.exit(1)
    if not bad:
        print("Build failed without file errors:"); print(out[-4000:]); sys.exit(1)
    print(f"round {rounds}: excluding {len(bad)} files", flush=True)
    for b in sorted(bad): print("  -", b)
    lines.extend(sorted(bad)); write()
