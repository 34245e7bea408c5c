#!/usr/bin/env python3
"""Dev-time helper (run only when library versions change; the build itself never runs it).

Input : deps-input/pom.xml  -- the app's top-level libraries (compile scope) and test libraries (test scope),
        each with <type>aar</type> where the artifact is an AAR.
Output: the <dependencies> of android-deps/pom.xml and android-test-deps/pom.xml, rewritten between
        BEGIN/END markers as a flat, fully typed list of the whole transitive closure, each entry with
        <exclusions>*:*</exclusions>.

Why: (1) many Google POMs (material, lottie, compose, firebase, ...) name AAR dependencies without <type>aar</type>,
so Maven looks for .jar files that do not exist; (2) AndroidX POMs pin siblings with exact ranges like [1.7.0,1.7.0]
that Maven cannot reconcile; (3) Maven takes the nearest version, Gradle (for which the POMs were written) the
highest.  This script lets Maven collect the tree (dependency:tree, no downloads of binaries), raises every
artifact to the highest version seen (Gradle semantics) through dependencyManagement in deps-input/pom.xml until
stable, then writes the closure out flat, with the real type of each artifact (from its POM's packaging: aar,
jar or pom).  Version constraints that Gradle honours and Maven ignores -- a POM's own <dependencyManagement>
(Gradle's published constraints) and BOM imports such as kotlinx-coroutines-bom -- count as candidates too.
Tree pre-order is kept, so a library comes before its dependencies (it is also the aapt -S precedence).

Usage: python3 buildtools/lockdeps.py      (about 30 s warm; needs mvn on PATH)
"""
import os, re, subprocess, sys
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
INPUT = os.path.join(ROOT, 'deps-input', 'pom.xml')
M2 = os.path.expanduser('~/.m2/repository')
START, END = '<!-- BEGIN generated -->', '<!-- END generated -->'

def vkey(v):
    return [int(x) if x.isdigit() else -1 for x in re.split(r'[.\-]', v)]

def between(path, text=None):
    p = open(path).read(); i = p.index(START) + len(START); j = p.index(END)
    if text is None: return p[i:j]
    open(path, 'w').write(p[:i] + text + p[j:])

def managed():
    return {(g, a): v for g, a, v in re.findall(
        r'<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>', between(INPUT))}

def write_managed(m):
    body = '\n' + ''.join(
        f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type></dependency>\n'
        for (g, a), v in sorted(m.items()) for t in ('jar', 'aar')) + '      '
    between(INPUT, body)

LINE = re.compile(r'([\w.\-]+):([\w.\-]+):(jar|aar|pom):(?:[\w.\-]+:)?([^:\s]+):(compile|runtime|test|provided|system)(.*)')

def tree():
    r = subprocess.run(['mvn', '-B', '-q', 'dependency:tree', '-Dverbose', '-DoutputFile=target/tree.txt'],
                       cwd=os.path.dirname(INPUT), capture_output=True, text=True)
    return r.stdout + r.stderr

def pomtext(g, a, v):
    f = os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')
    if not os.path.exists(f):  # e.g. a BOM that dependency:tree did not need to download
        subprocess.run(['mvn', '-B', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'],
                       capture_output=True)
    try: return open(f).read()
    except OSError: return ''

def constraints(g, a, v, depth=0):
    p = pomtext(g, a, v)
    if '<dependencyManagement>' not in p: return []
    s = p[p.index('<dependencyManagement>'):p.index('</dependencyManagement>')]
    out = []
    for d in re.findall(r'<dependency>(.*?)</dependency>', s, re.S):
        gg = re.search(r'<groupId>([^<]+)', d); aa = re.search(r'<artifactId>([^<]+)', d); vv = re.search(r'<version>([^<]+)', d)
        if not (gg and aa and vv) or '$' in vv.group(1): continue
        if '<scope>import' in d:  # a BOM (kotlinx-coroutines, okhttp, ...): its entries are constraints too
            if depth < 3: out += constraints(gg.group(1), aa.group(1), vv.group(1), depth + 1)
            continue
        for x in re.findall(r'\d[\w.\-]*', vv.group(1))[:1]: out.append((gg.group(1), aa.group(1), x))
    return out

m = {}              # start from scratch each time (a lowered top-level version must not keep a raised one)
write_managed(m)
for it in range(80):
    out = tree()
    c = re.search(r'Could not resolve version conflict among \[(.*)\] -> \[Help', out)
    if c:
        ends = [x.split(' -> ')[-1] for x in c.group(1).split(', ')]
        g, a = ends[0].split(':')[:2]
        vers = [v for e in ends for v in re.findall(r'\d[\w.\-]*', e.split(':')[3])]
        m[(g, a)] = max(vers, key=vkey); print('range  ', g, a, m[(g, a)]); write_managed(m); continue
    if not os.path.exists(os.path.join(os.path.dirname(INPUT), 'target/tree.txt')) or 'ERROR' in out:
        print(out[-4000:]); sys.exit(1)
    seen = {}; cons = {}
    for line in open(os.path.join(os.path.dirname(INPUT), 'target/tree.txt')):
        mm = LINE.search(line)
        if not mm: continue
        g, a, t, v, s, rest = mm.groups()
        vs = seen.setdefault((g, a), set()); vs.add(v)
        for f in re.findall(r'managed from ([^;)\s]+)', rest): vs.update(re.findall(r'\d[\w.\-]*', f))
        for f in re.findall(r'conflict with ([^;)\s]+)', rest): vs.add(f)
        if not line.lstrip('|+\\- ').startswith('('):
            # Gradle publishes its version constraints as <dependencyManagement> in the POM; Maven ignores them
            for g2, a2, v2 in constraints(g, a, v): cons.setdefault((g2, a2), set()).add(v2)
    for ga, vs in cons.items():
        if ga in seen: seen[ga].update(vs)
    changed = False
    for ga, vs in seen.items():
        hi = max(vs, key=vkey)
        if ga in m and vkey(m[ga]) >= vkey(hi): continue
        if ga not in m and len(vs) == 1: continue
        m[ga] = hi; changed = True; print('highest', *ga, hi)
    write_managed(m)
    if not changed: print('stable after', it + 1, 'rounds'); break

# flat closure
nodes = {}
for line in open(os.path.join(os.path.dirname(INPUT), 'target/tree.txt')):
    mm = LINE.search(line)
    if not mm or line.lstrip('|+\\- ').startswith('(') or mm.group(3) == 'pom': continue
    g, a, t, v, s, _ = mm.groups()
    if (g, a) == ('local.photoapp', 'deps-input'): continue
    n = nodes.setdefault((g, a), {'v': v, 'types': set(), 'scopes': set()})
    n['types'].add(t); n['scopes'].add(s)

def packaging(g, a, v):
    p = pomtext(g, a, v)
    mm = re.search(r'<packaging>(\w+)</packaging>', p)
    return mm.group(1) if mm else 'jar'

main, test = [], []
for (g, a), n in nodes.items():  # tree pre-order: dependents before their dependencies (resource precedence)
    pk = packaging(g, a, n['v'])
    t = 'aar' if 'aar' in n['types'] or pk == 'aar' else 'pom' if pk == 'pom' else 'jar'
    entry = (f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{n["v"]}</version>'
             f'<type>{t}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n')
    (test if n['scopes'] <= {'test'} else main).append(entry)
between(os.path.join(ROOT, 'android-deps', 'pom.xml'), '\n' + ''.join(main) + '    ')
between(os.path.join(ROOT, 'android-test-deps', 'pom.xml'), '\n' + ''.join(test) + '    ')
print(len(main), 'main,', len(test), 'test-only artifacts written')
