#!/usr/bin/env python3
"""Dev-time helper (the build never runs it): finds which files of src/main/java compile now.

Compiles every file not on build/excluded.txt with kotlinc (K2, no kapt) and then javac, appends the
files that have errors to build/excluded.txt, and repeats until all that is left compiles. Start it
from a list that names only the files to keep out for good, after one 'mvn install' (it needs the R
classes in app/target/classes and the Compose plugin jar). Logs go to $TMPDIR/triage-<folder>. It also compiles stubs/.
Usage: python3 build/buildtools/triage.py [extra source root ...]
"""
import os, re, subprocess, sys, shutil, tempfile
R=os.path.expanduser('~/.m2/repository')
KC=':'.join([f'{R}/org/jetbrains/kotlin/kotlin-compiler/2.1.20/kotlin-compiler-2.1.20.jar',
  f'{R}/org/jetbrains/kotlin/kotlin-stdlib/2.1.20/kotlin-stdlib-2.1.20.jar',
  f'{R}/org/jetbrains/kotlin/kotlin-script-runtime/2.1.20/kotlin-script-runtime-2.1.20.jar',
  f'{R}/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
  f'{R}/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
  f'{R}/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar',
  f'{R}/org/jetbrains/annotations/13.0/annotations-13.0.jar'])
ROOT=os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
APP=ROOT+'/app'
SRC=ROOT+'/src/main/java'
EXCL=ROOT+'/build/excluded.txt'
T=os.path.join(tempfile.gettempdir(),'triage-'+os.path.basename(ROOT)); os.makedirs(T,exist_ok=True)
subprocess.run(['mvn','-B','-q','-o','dependency:build-classpath','-Dmdep.outputFile='+T+'/cp.txt'],cwd=APP,check=True)
CP=open(T+'/cp.txt').read().strip()+':'+APP+'/target/classes'
extra_roots=sys.argv[1:] + ([ROOT+'/stubs'] if os.path.isdir(ROOT+'/stubs') else [])
def load_excl():
    files=set(); dirs=[]
    for l in open(EXCL):
        l=re.sub('#.*','',l).strip()
        if not l: continue
        (dirs.append(l) if l.endswith('/') else files.add(l))
    return files,dirs
def tree():
    files,dirs=load_excl(); out=[]
    for root,_,fs in os.walk(SRC):
        for f in fs:
            rel=os.path.relpath(os.path.join(root,f),SRC)
            if rel in files or any(rel.startswith(d) for d in dirs): continue
            out.append(rel)
    return out
def run_kotlin(rels):
    d=T+'/src'; shutil.rmtree(d,ignore_errors=True)
    for r in rels:
        os.makedirs(os.path.dirname(f'{d}/{r}'),exist_ok=True); shutil.copy(f'{SRC}/{r}',f'{d}/{r}')
    shutil.rmtree(T+'/kout',ignore_errors=True)
    cmd=['java','-Xmx5g','-Xss8m','-cp',KC,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-cp',CP,'-d',T+'/kout',
         '-jvm-target','17','-no-stdlib','-no-reflect','-Xplugin='+APP+'/target/kotlin-plugins/compose-compiler-plugin.jar',
         '-Xnullability-annotations=@android.annotation:warn','-nowarn',d]+extra_roots
    p=subprocess.run(cmd,capture_output=True,text=True)
    return p.returncode,p.stdout+p.stderr
def run_java(rels):
    js=[f'{T}/src/{r}' for r in rels if r.endswith('.java')]
    js+=[os.path.join(d,f) for x in extra_roots for d,_,fs in os.walk(x) for f in fs if f.endswith('.java')]
    open(T+'/jfiles','w').write('\n'.join(js))
    shutil.rmtree(T+'/jout',ignore_errors=True); os.makedirs(T+'/jout')
    p=subprocess.run(['javac','-J-Xmx4g','-nowarn','-proc:none','-Xmaxerrs','100000','-encoding','UTF-8','-cp',CP+':'+T+'/kout','-d',T+'/jout','@'+T+'/jfiles'],capture_output=True,text=True)
    return p.returncode,p.stdout+p.stderr
def add_excl(bad,reason):
    with open(EXCL,'a') as f:
        for b in sorted(bad): f.write(b+'\n')
    print(f'excluded {len(bad)} ({reason})',flush=True)
for it in range(40):
    rels=tree()
    rc,out=run_kotlin(rels)
    open(f'{T}/k{it}.log','w').write(out)
    bad=set()
    for m in re.finditer(r'While analysing ('+re.escape(T)+r'/src/\S+?\.(?:kt|java))',out): bad.add(m.group(1)[len(T+'/src/'):])
    for m in re.finditer(r'^(?:e: )?(?:file://)?('+re.escape(T)+r'/src/\S+?\.(?:kt|java)):\d+:\d+: error',out,re.M): bad.add(m.group(1)[len(T+'/src/'):])
    if rc!=0 and not bad:
        print('kotlinc failed without file errors; see log',it); print(out[-3000:]); sys.exit(1)
    if bad: add_excl(bad,f'kotlin round {it}'); continue
    rc,out=run_java(rels)
    open(f'{T}/j{it}.log','w').write(out)
    for m in re.finditer(r'^('+re.escape(T)+r'/src/\S+?\.java):\d+: error',out,re.M): bad.add(m.group(1)[len(T+'/src/'):])
    if rc!=0 and not bad:
        print('javac failed without file errors',it); print(out[-3000:]); sys.exit(1)
    if bad: add_excl(bad,f'java round {it}'); continue
    print('clean: ',len(rels),'files'); break
