#!/usr/bin/env python3
"""Rewrites a library's res/ so that Debian's aapt (API 29) reads it: <id name> items, android:lStar,
typed android attrs in styleables, API 30+ folders, forward @id refs in layouts, fraction dimens, and <macro> values (inlined where they are referenced)."""
import os, re, shutil, sys

root = sys.argv[1]
# resources for API 30+ name framework values that API 29 lacks; Android falls back to the plain ones
for d in os.listdir(root):
    m = re.search(r'-v(\d+)(-|$)', d)
    if m and int(m.group(1)) > 29:
        shutil.rmtree(os.path.join(root, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
macros = {}
for path in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
        macros[name] = value
for path in files:
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<item name="android:lStar">[^<]*</item>', '', new)
    new = re.sub(r'<attr name="android:lStar"\s*/>', '', new)
    new = re.sub(r'android:lStar="[^"]*"', '', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', new)
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
    if '/layout' in path:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)
