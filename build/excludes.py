"""Recomputes the compiler's exclude list in pom.xml: compiles every source of src/main/java (the two
video-call engines aside) and stubs/ with javac, drops each file that has an error, and repeats until
the rest compiles. Run from the project root after `mvn generate-sources`; writes the list between the
EXCLUDES markers of pom.xml. The list only shrinks as the gaps are filled (README)."""
import os, re, subprocess, sys, tempfile

ENGINES = ('src/main/java/cn/rongcloud/rtc/', 'src/main/java/com/taldato/bailingvideo/')
roots = ['src/main/java', 'stubs', 'target/generated-sources/r']
files = set()
for root in roots:
    for d, _, names in os.walk(root):
        files.update(os.path.join(d, n) for n in names if n.endswith('.java'))
files = {f for f in files if not f.startswith(ENGINES)}
cp = open('target/classpath.txt').read().strip() + ':target/aar-classes'
out = tempfile.mkdtemp()
excluded = set()
while True:
    with open(out + '/files', 'w') as f:
        f.write('\n'.join(sorted(files - excluded)))
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-proc:none', '-Xmaxerrs', '1000000',
                        '-d', out + '/classes', '-cp', cp, '-sourcepath', out + '/none', '@' + out + '/files'],
                       capture_output=True, text=True)
    bad = set(re.findall(r'^(\S+\.java):\d+: error', r.stdout + r.stderr, re.M))
    if not bad:
        break
    excluded |= bad
    print(f'{len(bad)} more files with errors, {len(excluded)} excluded', file=sys.stderr)


def pattern(path):
    for root in roots:
        if path.startswith(root + '/'):
            return path[len(root) + 1:]
    return path


lines = ''.join(f'                        <exclude>{pattern(p)}</exclude>\n' for p in sorted(excluded))
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- EXCLUDES -->\n).*?(\s*<!-- /EXCLUDES -->)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2),
             pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(f'{len(excluded)} of {len(files)} files excluded')
