"""Rewrites the values of unpacked AARs (target/aars/*/res/values*/*.xml) into what Debian's aapt
(aapt1) reads: <id name=".."/> becomes <item type="id" name=".."/>, and an attribute named twice
in one <declare-styleable> keeps its first entry only, and a framework attribute (android:) loses
the format that aapt1 refuses to redefine. In their layouts, an id used before the view that
declares it (@id/x, fine for aapt2) is declared where it is used (@+id/x)."""
import glob, re, sys

ATTR = re.compile(r'<attr\b([^>]*?)(/>|>.*?</attr>)', re.S)


def dedupe(block):
    seen = set()

    def keep(m):
        name = re.search(r'name="([^"]+)"', m.group(1)).group(1)
        if name in seen:
            return ''
        seen.add(name)
        if name.startswith('android:'):
            return re.sub(r'\sformat="[^"]*"', '', m.group(0))
        return m.group(0)
    return ATTR.sub(keep, block.group(0))


for path in glob.glob(sys.argv[1] + '/*/res/values*/*.xml'):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, new, flags=re.S)
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)

for path in glob.glob(sys.argv[1] + '/*/res/layout*/*.xml'):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    if '"@id/' in text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text.replace('"@id/', '"@+id/'))
