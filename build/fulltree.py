#!/usr/bin/env python3
"""Full-tree compile check (not part of CI): tries every first-commit file plus all new files, and prints
the error count per part (parts of build/first-commit.txt; 'new' = files the first commit did not have).

Usage: python3 build/fulltree.py [--kotlin-only | --java-only] [--show Pxx|new|all]
       python3 build/fulltree.py --fixpoint   drops the first-commit files that fail, round by round, until the rest
                                              compiles, and writes that rest into build/parts/Pxx.txt
Kotlin and Java are checked apart: kotlinc reads the Java sources, javac sees no Kotlin classes (so Java
errors that name a Kotlin class are expected until Kotlin compiles and are counted apart as 'kotlin-refs').
"""
import glob, os, re, subprocess, sys, collections

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, 'target')
M2 = os.path.expanduser('~/.m2/repository')
PARCELIZE = '-Xplugin=' + M2 + '/org/jetbrains/kotlin/kotlin-parcelize-compiler/2.2.21/kotlin-parcelize-compiler-2.2.21.jar'


def run(cmd, **kw):
    return subprocess.run(cmd, cwd=BASE, capture_output=True, text=True, **kw)


def main():
    args = sys.argv[1:]
    show = args[args.index('--show') + 1] if '--show' in args else None
    r = run(['mvn', '-q', '-B', '-Dselect.mode=all', 'generate-sources'])
    if r.returncode:
        print(r.stdout[-3000:], r.stderr[-3000:]); sys.exit(1)
    run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + T + '/cp.txt', '-Dmdep.includeScope=compile'])
    cp = open(T + '/cp.txt').read().strip().replace('.aar', '.jar') + ':' + T + '/classes'
    roots = [T + '/selected-src', T + '/selected-stubs', T + '/generated-sources/r'] + glob.glob(T + '/generated-sources/protobuf*')
    roots = [d for d in roots if os.path.isdir(d)]
    part = {}
    for line in open(BASE + '/build/first-commit.txt'):
        p, f = line.split()
        part[f[len('src/main/java/'):]] = p
    kt_classes = set()
    errors = collections.Counter()
    lines = collections.defaultdict(list)

    def owner(path):
        path = os.path.realpath(os.path.join(BASE, path))
        for pre in (BASE + '/src/main/java/', T + '/selected-src/'):
            if path.startswith(pre):
                return part.get(path[len(pre):], 'new')
        return 'new' if path.startswith(BASE) else 'other'

    files = [os.path.join(dp, f) for root in roots for dp, _, fs in os.walk(root, followlinks=True) for f in fs]
    if '--java-only' not in args:
        kc = [j for pat in ('org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.21/*.jar', 'org/jetbrains/kotlin/kotlin-stdlib/2.2.21/*[0-9].jar',
                            'org/jetbrains/kotlin/kotlin-script-runtime/2.2.21/*.jar', 'org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar',
                            'org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.21/*.jar', 'org/jetbrains/intellij/deps/trove4j/*/*.jar',
                            'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar', 'org/jetbrains/annotations/13.0/*.jar')
              for j in glob.glob(os.path.join(M2, pat))]
        kt = [f for f in files if f.endswith('.kt')]
        r = run(['java', '-Xmx6g', '-cp', ':'.join(kc), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
                 '-nowarn', '-Xnullability-annotations=@android.annotation:warn', PARCELIZE, '-jvm-target', '17', '-cp', cp,
                 '-d', T + '/fulltree-kt'] + [f for f in files if f.endswith('.java')] + kt)
        for m in re.finditer(r'^([^:\n ]+\.kt):(\d+):\d+: error: (.*)$', r.stdout + r.stderr, re.M):
            o = owner(m.group(1)); errors[o] += 1; lines[o].append(m.group(0))
        if not kt_classes and not errors and (r.returncode):
            print((r.stdout + r.stderr)[-2000:])
    if '--kotlin-only' not in args:
        for f in files:
            if f.endswith('.kt'):
                for m in re.finditer(r'^\s*(?:public |internal |private |open |abstract |data |sealed |enum |inner )*(?:class|object|interface) (\w+)', open(f, errors='replace').read(), re.M):
                    kt_classes.add(m.group(1))
        jfiles = [f for f in files if f.endswith('.java')]
        open(T + '/fulltree-java.txt', 'w').write('\n'.join(jfiles))
        r = run(['javac', '-J-Xmx6g', '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-cp', cp,
                 '-d', T + '/fulltree-java', '@' + T + '/fulltree-java.txt'])
        out = r.stdout + r.stderr
        for m in re.finditer(r'^([^:\n ]+\.java):(\d+): error: (.*)\n(.*)\n', out, re.M):
            o = owner(m.group(1))
            ctx = m.group(4)
            sym = re.search(r'symbol:\s+(?:class|variable) (\w+)', out[m.end():m.end() + 300])
            if m.group(3).startswith('cannot find symbol') and sym and sym.group(1) in kt_classes:
                errors['kotlin-refs'] += 1; continue
            errors[o] += 1; lines[o].append(m.group(0).strip())
    for k in sorted(errors):
        print(f'{k:12} {errors[k]:7} errors')
    if show:
        for k in sorted(lines):
            if show in ('all', k):
                print('\n'.join(lines[k]))


def fixpoint():
    r = run(['mvn', '-q', '-B', '-Dselect.mode=all', 'generate-sources'])
    if r.returncode:
        print(r.stdout[-3000:], r.stderr[-3000:]); sys.exit(1)
    run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + T + '/cp.txt', '-Dmdep.includeScope=compile'])
    cp = open(T + '/cp.txt').read().strip().replace('.aar', '.jar') + ':' + T + '/classes'
    part = {}
    for line in open(BASE + '/build/first-commit.txt'):
        p, f = line.split()
        part[f] = p
    roots = [T + '/selected-src', T + '/selected-stubs', T + '/generated-sources/r'] + glob.glob(T + '/generated-sources/protobuf*')
    files = {}
    for root in roots:
        for dp, _, fs in os.walk(root, followlinks=True):
            for f in fs:
                full = os.path.join(dp, f)
                rel = os.path.relpath(os.path.realpath(full), BASE)
                files[rel] = full
    alive = set(files)
    left_out = BASE + '/build/left-out.txt'
    if os.path.exists(left_out):
        alive -= {l.split('#')[0].strip() for l in open(left_out) if l.strip() and not l.startswith('#')}
    kc = ':'.join(j for pat in ('org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.21/*.jar', 'org/jetbrains/kotlin/kotlin-stdlib/2.2.21/*[0-9].jar',
                                'org/jetbrains/kotlin/kotlin-script-runtime/2.2.21/*.jar', 'org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar',
                                'org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.21/*.jar',
                                'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar', 'org/jetbrains/annotations/13.0/*.jar')
                  for j in glob.glob(os.path.join(M2, pat)))

    def failing(out, ext):
        bad = set()
        for m in re.finditer(r'^([^:\n ]+\.' + ext + r'):\d+(?::\d+)?: error', out, re.M):
            bad.add(os.path.relpath(os.path.realpath(os.path.join(BASE, m.group(1))), BASE))
        return bad

    for rnd in range(1, 60):
        kt = sorted(files[f] for f in alive if f.endswith('.kt'))
        java = sorted(files[f] for f in alive if f.endswith('.java'))
        ktout = T + '/fixpoint-kt'
        subprocess.run(['rm', '-rf', ktout])
        if kt:
            open(T + '/fixpoint-kt.txt', 'w').write('\n'.join(java + kt))
            r = run(['java', '-Xmx8g', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect', '-nowarn',
                     '-Xnullability-annotations=@android.annotation:warn', PARCELIZE, '-jvm-target', '17', '-cp', cp, '-d', ktout, '@' + T + '/fixpoint-kt.txt'])
            bad = failing(r.stdout + r.stderr, 'kt')
            if r.returncode and not bad:
                print((r.stdout + r.stderr)[-3000:]); sys.exit(1)
            drop = bad
            print(f'round {rnd}: kotlin {len(kt)} files, {len(bad)} failing, dropping {len(drop)}', flush=True)
            if drop:
                alive -= drop; continue
        open(T + '/fixpoint-java.txt', 'w').write('\n'.join(java))
        r = run(['javac', '-J-Xmx8g', '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                 '-cp', cp + ':' + ktout, '-d', T + '/fixpoint-java', '@' + T + '/fixpoint-java.txt'])
        bad = failing(r.stdout + r.stderr, 'java')
        drop = bad
        print(f'round {rnd}: java {len(java)} files, {len(bad)} failing, dropping {len(drop)}', flush=True)
        if not drop:
            break
        alive -= drop
    lists = collections.defaultdict(list)
    for f in sorted(alive):
        if f in part:
            lists[part[f]].append(f)
    for p in sorted(set(part.values())):
        with open(f'{BASE}/build/parts/{p}.txt', 'w') as o:
            o.write(f'# first-commit files of part {p} that compile (paths from the repository root)\n')
            o.write(''.join(f + '\n' for f in lists[p]))
        print(p, len(lists[p]))
    waiting = sorted(f for f in files if f not in part and f not in alive and f.startswith(('src/main/java/', 'stubs/')))
    with open(f'{BASE}/build/waiting.txt', 'w') as o:
        o.write('# new files that wait on first-commit files not yet in the build (left out of it until then)\n')
        o.write(''.join(f + '\n' for f in waiting))
    print('waiting new files', len(waiting))


if __name__ == '__main__':
    fixpoint() if '--fixpoint' in sys.argv else main()
