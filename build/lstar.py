#!/usr/bin/env python3
"""Debian's aapt (API 29) has no android:lStar, so the res rewrite drops it from ColorStateListItem;
androidx reads R.styleable.ColorStateListItem_android_lStar all the same. This puts the attribute's
id (the framework's on API 31+) back into each generated ColorStateListItem array, in sorted place."""
import os, re, sys

LSTAR = 16844359
for d, _, fs in os.walk(sys.argv[1]):
    for f in fs:
        path = os.path.join(d, f)
        text = open(path).read()
        m = re.search(r'public static final int\[\] ColorStateListItem = \{([^}]*)\};', text)
        if not m or 'ColorStateListItem_android_lStar' in text:
            continue
        ids = [int(x, 0) for x in m.group(1).replace('\n', ' ').split(',') if x.strip()]
        pos = sum(1 for i in ids if i < LSTAR)
        ids.insert(pos, LSTAR)
        text = text.replace(m.group(0), 'public static final int[] ColorStateListItem = {\n            '
                            + ', '.join('0x%08x' % i for i in ids) + '\n        };')
        def shift(im):
            n = int(im.group(2))
            return im.group(1) + str(n + 1 if n >= pos else n) + ';'
        text = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);', shift, text)
        text = text.replace('public static final int[] ColorStateListItem = {',
                            'public static final int ColorStateListItem_android_lStar = %d;\n        '
                            'public static final int[] ColorStateListItem = {' % pos, 1)
        open(path, 'w').write(text)
