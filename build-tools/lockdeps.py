#!/usr/bin/env python3
"""Resolve the transitive closure of Android (AAR) + JVM Maven dependencies the way Gradle
would (highest requested version wins, POM dependencyManagement entries act as constraints),
and print a flat, locked <dependency> block for a pom.xml (each entry with a wildcard
exclusion, so Maven never walks the Gradle-written POMs itself).

usage: lockdeps.py ROOTS_FILE [--xml | --pom pom.xml]
  --pom rewrites the block between <!-- BEGIN locked dependencies --> and
  <!-- END locked dependencies --> in that pom.
ROOTS_FILE: one 'group:artifact:version' a line; '#' comments.
Reads POMs from ~/.m2/repository, fetching missing ones with curl from the 'central'
repository named in Maven's super POM (override with $MAVEN_CENTRAL_URL). It fetches POMs only,
a few per library; if a version it finally selects is not served it stops with 'not served'.
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

REPO = os.path.expanduser('~/.m2/repository')


def central_url():
    """The 'central' repository URL from Maven's own super POM (or $MAVEN_CENTRAL_URL)."""
    if os.environ.get('MAVEN_CENTRAL_URL'):
        return os.environ['MAVEN_CENTRAL_URL'].rstrip('/')
    import glob, zipfile
    home = os.environ.get('MAVEN_HOME', '/usr/share/maven')
    for jar in glob.glob(os.path.join(home, 'lib', 'maven-model-builder*.jar')):
        with zipfile.ZipFile(jar) as z:
            xml = z.read('org/apache/maven/model/pom-4.0.0.xml').decode()
        m = re.search(r'<repository>.*?<url>([^<]+)</url>', xml, re.S)
        if m:
            return m.group(1).rstrip('/')
    raise SystemExit('cannot find the central repository URL: set MAVEN_HOME or MAVEN_CENTRAL_URL')


REMOTE = None
NS = '{http://maven.apache.org/POM/4.0.0}'
SKIP_SCOPES = {'test', 'provided', 'system', 'import'}

def path(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"

def fetch(rel):
    global REMOTE
    local = os.path.join(REPO, rel)
    if not os.path.exists(local):
        REMOTE = REMOTE or central_url()
        os.makedirs(os.path.dirname(local), exist_ok=True)
        r = subprocess.run(['curl', '-sf', '-o', local + '.part', f'{REMOTE}/{rel}'])
        if r.returncode != 0:
            return None
        os.rename(local + '.part', local)
    return local

_poms = {}
def pom(g, a, v):
    key = (g, a, v)
    if key in _poms:
        return _poms[key]
    f = fetch(path(g, a, v, 'pom'))
    if f is None:
        _poms[key] = None  # not served: fine if a higher version wins in the end
        return None
    root = ET.parse(f).getroot()
    def t(el, name, default=None):
        x = el.find(NS + name)
        return x.text.strip() if x is not None and x.text else default
    props = {'project.version': v, 'project.groupId': g, 'pom.version': v}
    pr = root.find(NS + 'properties')
    if pr is not None:
        for p in pr:
            props[p.tag.replace(NS, '')] = (p.text or '').strip()
    def sub(s):
        return re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    deps = []
    ds = root.find(NS + 'dependencies')
    for d in (ds if ds is not None else []):
        scope = t(d, 'scope', 'compile')
        if scope in SKIP_SCOPES or t(d, 'optional') == 'true':
            continue
        excl = {(t(e, 'groupId'), t(e, 'artifactId')) for e in d.iter(NS + 'exclusion')}
        deps.append((sub(t(d, 'groupId')), sub(t(d, 'artifactId')), sub(t(d, 'version')), t(d, 'type', 'jar'), excl))
    managed = []
    dm = root.find(NS + 'dependencyManagement')
    if dm is not None:
        for d in dm.iter(NS + 'dependency'):
            if t(d, 'scope') == 'import' or t(d, 'type') == 'pom':
                continue
            managed.append((sub(t(d, 'groupId')), sub(t(d, 'artifactId')), sub(t(d, 'version'))))
    res = {'packaging': t(root, 'packaging', 'jar'), 'deps': deps, 'managed': managed,
           'gradle': 'published-with-gradle-metadata' in open(f, encoding='utf-8').read()}
    _poms[key] = res
    return res

def vkey(v):
    """1.2.10 > 1.2.9 > 1.2.9-rc01 > 1.2.9-beta02 > 1.2.9-alpha01"""
    m = re.match(r'^([0-9.]+)(.*)$', v)
    nums, qual = (m.group(1), m.group(2)) if m else ('0', v)
    n = [int(x) for x in nums.strip('.').split('.') if x.isdigit()]
    n += [0] * (6 - len(n))
    q = qual.lstrip('-.').lower()
    rank = 0 if not q else (-3 if 'alpha' in q else -2 if 'beta' in q else -1 if 'rc' in q else -4)
    return (n, rank, q)

def clean(v):
    if v is None:
        return None
    m = re.fullmatch(r'\[([^,\]]+)\]', v) or re.fullmatch(r'\[([^,\]]+),[^\]]*[\])]', v)
    return m.group(1) if m else v

def is_kmp_root(g, a, info):
    return info['gradle'] and any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, *_ in info['deps'])

DROP = set()  # '-group:artifact' lines: left out of the closure (unserved, unneeded)

def resolve(roots):
    selected = {(g, a): v for g, a, v in roots}
    notes = set()
    while True:
        req = {}
        seen = set()
        stack = [(g, a, frozenset()) for g, a, _ in roots]
        while stack:
            g, a, excl = stack.pop()
            if (g, a) in seen:
                continue
            seen.add((g, a))
            info = pom(g, a, selected[(g, a)])
            if info is None:
                continue
            for mg, ma, mv in info['managed']:
                if mv and (mg, ma) in selected:
                    req.setdefault((mg, ma), set()).add(clean(mv))
            for dg, da, dv, dt, dex in info['deps']:
                if (dg, da) in excl or (dg, '*') in excl or ('*', '*') in excl or (dg, da) in DROP:
                    continue
                dv = clean(dv)
                if dv is None:
                    continue
                req.setdefault((dg, da), set()).add(dv)
                if (dg, da) not in selected:
                    selected[(dg, da)] = dv
                stack.append((dg, da, frozenset(excl | dex)))
        # a KMP platform artifact (x-android, x-jvm) belongs to the component x: pull an older,
        # pre-KMP x (a plain jar/aar with the same classes) up to the same version, as Gradle's
        # module metadata does, so that x resolves to the KMP root and drops out
        for (g, a) in list(seen):
            for suffix in ('-android', '-jvm'):
                if a.endswith(suffix) and (g, a[:-len(suffix)]) in seen:
                    req.setdefault((g, a[:-len(suffix)]), set()).add(selected[(g, a)])
        # every kotlin-stdlib* artifact follows kotlin-stdlib (the root's version if it is a root)
        stdlib = ('org.jetbrains.kotlin', 'kotlin-stdlib')
        root_v = {(g, a): v for g, a, v in roots}
        kv = root_v.get(stdlib) or (max(req[stdlib], key=vkey) if stdlib in req else None)
        for ga in list(req):
            if ga[0] == 'org.jetbrains.kotlin' and ga[1].startswith('kotlin-stdlib') and kv:
                req[ga] = {kv}
        changed = False
        for ga, vs in req.items():
            best = max(vs, key=vkey)
            if ga in root_v:  # roots keep the version given; say when something wants more
                if vkey(best) > vkey(root_v[ga]):
                    notes.add(f'note: {ga[0]}:{ga[1]} is pinned to {root_v[ga]}, something asks for {best}')
                continue
            if ga in seen and selected.get(ga) != best:
                selected[ga] = best
                changed = True
        if not changed:
            for n in sorted(notes):
                print(n, file=sys.stderr)
            return {ga: selected[ga] for ga in seen}

def main():
    roots = []
    for line in open(sys.argv[1]):
        line = line.split('#')[0].strip()
        if line.startswith('-'):
            DROP.add(tuple(line[1:].split(':')))
        elif line:
            g, a, v = line.split(':')
            roots.append((g, a, v))
    sel = resolve(roots)
    unserved = [f'{g}:{a}:{v}' for (g, a), v in sorted(sel.items()) if pom(g, a, v) is None]
    if unserved:
        raise SystemExit('not served (no POM): ' + ', '.join(unserved))
    rows = []
    for (g, a), v in sorted(sel.items()):
        info = pom(g, a, v)
        if is_kmp_root(g, a, info):
            continue  # KMP root: only its -android/-jvm variant carries classes
        typ = 'aar' if info['packaging'] == 'aar' else 'jar'
        if info['packaging'] == 'pom':
            continue
        rows.append((g, a, v, typ))
    xml = []
    for g, a, v, typ in rows:
        t = '<type>aar</type>' if typ == 'aar' else ''
        xml.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}'
                   f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    if '--pom' in sys.argv:
        pom_path = sys.argv[sys.argv.index('--pom') + 1]
        text = open(pom_path, encoding='utf-8').read()
        begin, end = '<!-- BEGIN locked dependencies -->', '<!-- END locked dependencies -->'
        i, j = text.index(begin) + len(begin), text.index(end)
        text = text[:i] + '\n' + '\n'.join(xml) + '\n    ' + text[j:]
        open(pom_path, 'w', encoding='utf-8').write(text)
        kv = re.search(r'<kotlin.version>([^<]+)</kotlin.version>', text)
        stdlib = [v for g, a, v in roots if (g, a) == ('org.jetbrains.kotlin', 'kotlin-stdlib')]
        if kv and stdlib and kv.group(1) != stdlib[0]:
            print(f'WARNING: pom kotlin.version {kv.group(1)} != kotlin-stdlib {stdlib[0]} in {sys.argv[1]}')
        print(f'{pom_path}: {len(rows)} locked dependencies ({sum(r[3] == "aar" for r in rows)} AARs)')
    elif '--xml' in sys.argv:
        print('\n'.join(xml))
    else:
        for g, a, v, typ in rows:
            print(f'{g}:{a}:{v}:{typ}')

if __name__ == '__main__':
    main()
