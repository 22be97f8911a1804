# Writes the components of src/main/java/app/di from their full versions in build/di/full, keeping
# only the injectors whose screens, views and services are in the build (target/sources, as the last
# mvn run synced it), and lists the injector interfaces that come in in build/sources/core.txt.
# Run after a screen joins the build: mvn -q generate-sources && python3 build/di/gen.py
import re, os, sys
ROOT=os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))+'/'
SRC=ROOT+'src/main/java/'; BUILT=ROOT+'target/sources/'; FULL=ROOT+'build/di/full/'
LIBS=('android.','androidx.','dagger.','java.','javax.','kotlin.','com.google.','jakarta.','retrofit2.','okhttp3.','com.squareup.')
def has(cls):
    if cls.startswith(LIBS): return True
    p=cls.replace('.','/')
    for cand in [p, p.rsplit('/',1)[0] if p.count('/')>1 else None]:
        if cand and (os.path.exists(BUILT+cand+'.kt') or os.path.exists(BUILT+cand+'.java')): return True
    # a class nested in a Kotlin file of another name: look for its declaration in the package dir
    d=BUILT+os.path.dirname(p); n=os.path.basename(p)
    if os.path.isdir(d):
        for f in os.listdir(d):
            if f.endswith(('.kt','.java')) and re.search(r'\b(class|interface|object)\s+'+n+r'\b',open(d+'/'+f).read()): return True
    return False
def imports(text):
    return {m.group(1).split('.')[-1]:m.group(1) for m in re.finditer(r'^import ([\w.]+);?$',text,re.M)}
def refs_ok(piece, imp):
    piece=re.sub(r'"[^"\n]*"','""',piece)
    piece=re.sub(r'//[^\n]*|/\*.*?\*/','',piece,flags=re.S)
    for m in re.finditer(r'\b((?:[a-z]\w*\.)+[A-Z]\w*)',piece):
        q=m.group(1)
        if q.startswith(('this.','super.','singletonCImpl.','component.')): continue
        if not has(q): return False
    for m in re.finditer(r'\b([A-Z]\w*)\b',piece):
        n=m.group(1)
        if n in imp and not has(imp[n]): return False
    return True
MINE=['app/clockwidget/coroutines/','app/onboarding/OnBoardingEntryPoint','app/alarm/fragment/FragmentEntryPoint','app/stopwatch/FragmentEntryPoint','alarm/coroutines/FragmentEntryPoint','servicetasks/Service','u5/','ac/']
def iface_ok(fq):
    if fq.startswith(LIBS): return True
    rel=fq.replace('.','/')
    if not any(rel.startswith(m) for m in MINE) and not (os.path.exists(BUILT+rel+'.java') or os.path.exists(BUILT+rel+'.kt')): return False
    p=SRC+fq.replace('.','/')
    f=p+'.java' if os.path.exists(p+'.java') else (p+'.kt' if os.path.exists(p+'.kt') else None)
    if not f: return False
    t=open(f).read()
    return all(has(c) for c in imports(t).values())
def iface_methods(fq):
    if fq.startswith(LIBS): return []
    p=SRC+fq.replace('.','/'); f=p+'.java'
    return re.findall(r'void (\w+)\((\w*)',open(f).read()) if os.path.exists(f) else []
def method_blocks(s, kotlin=False):
    out=[]
    pat=r'(?:\n[ \t]*/\*\*(?:(?!\*/).)*\*/)?\n[ \t]*@Override\n[ \t]*public final \w[\w.<>?, ]* (\w+)\((\w*)' if not kotlin else r'(?:\n[ \t]*/\*\*(?:(?!\*/).)*\*/)?\n[ \t]*override fun (\w+)\((?:\w+: )?(\w*)'
    for m in re.finditer(pat,s,re.S):
        i=s.index('{',m.end()); d=0; j=i
        while True:
            if s[j]=='{': d+=1
            elif s[j]=='}':
                d-=1
                if d==0: break
            j+=1
        out.append((m.start(),j+1,m.group(1),m.group(2)))
    return out
def base_ifaces(text):
    m=re.search(r'(?:class|interface) \w+\s*(?:extends [\w.]+\s*)?implements(.*?)\{\}',text,re.S)
    return [x.strip() for x in m.group(1).split(',') if x.strip()]
def resolve(n, imp, pkg='app.di'):
    if '.' in n:
        head,rest=n.split('.',1)
        return imp[head]+'.'+rest if head in imp else n
    return imp.get(n, pkg+'.'+n)
included_ifaces=set()
def do_pair(base, impl, kotlin=False):
    bt=open(FULL+base).read(); it=open(FULL+impl).read()
    bimp=imports(bt); iimp=imports(it)
    ifs=base_ifaces(bt)
    blocks=method_blocks(it,kotlin)
    keep_if=[]
    for x in ifs:
        fq=resolve(x,bimp)
        ok=iface_ok(fq)
        if ok:
            for (mn,pt) in iface_methods(fq):
                for (a,b,n,p) in blocks:
                    if n==mn and (p==pt or (not pt)) and not refs_ok(it[a:b],iimp): ok=False
        if ok: keep_if.append(x)
        if ok and not fq.startswith(LIBS): included_ifaces.add(fq)
    wanted=set()
    for x in keep_if:
        for mn,pt in iface_methods(resolve(x,bimp)): wanted.add((mn,pt))
    dropped=[x for x in ifs if x not in keep_if]
    # drop blocks belonging to dropped interfaces
    dropm=set()
    for x in dropped:
        for mn,pt in iface_methods(resolve(x,bimp)): dropm.add((mn,pt))
    keptm=set()
    for x in keep_if: keptm|=set(iface_methods(resolve(x,bimp)))
    out=it
    for (a,b,n,p) in reversed(blocks):
        declared=(n,p) in keptm or any(n==mn and not pt for mn,pt in keptm if not p)
        if (n,p) in dropm or (n in {mn for mn,_ in dropm} and not declared) or (n!='get' and not refs_ok(it[a:b],iimp)):
            if not declared: out=out[:a]+out[b:]
    # base
    nb=bt
    for x in dropped:
        nb=re.sub(r'\n[ \t]*'+re.escape(x)+r',','',nb,count=1)
        nb=re.sub(r'implements\s+'+re.escape(x)+r',\s*','implements ',nb,count=1)
    # imports nobody uses any more
    def clean(t):
        for n,fq in imports(t).items():
            body=re.sub(r'^import [^\n]*\n','',t,flags=re.M)
            if not re.search(r'\b'+n+r'\b',body): t=re.sub(r'^import '+re.escape(fq)+r';?\n','',t,flags=re.M)
        return t
    open(SRC+'app/di/'+base,'w').write(clean(nb)); open(SRC+'app/di/'+impl,'w').write(clean(out))
    return dropped
rep={}
rep['activity']=do_pair('SingletonComponentBase.java','ActivityCImpl.java')
rep['fragment']=do_pair('FragmentComponentBase.java','FragmentCImpl.java')
rep['service']=do_pair('ServiceComponentBase.java','ServiceCImpl.java')
rep['view']=do_pair('ViewWithFragmentInjector.java','ViewWithFragmentCImpl.java')
rep['app']=do_pair('ApplicationComponentBase.java','AppComponent.kt',kotlin=True)
# view models
vm=open(FULL+'ViewModelMapProvider.java').read(); ac=open(SRC+'app/di/ActivityCImpl.java').read()
for m in re.finditer(r'builder\.put\("([\w.]+)", this\.viewModelProvider\d\);',open(FULL+'ViewModelMapProvider.java').read()):
    cls=m.group(1)
    if not has(cls):
        vm=vm.replace(m.group(0)+'\n','')
        vm=re.sub(r'                case \d: // '+re.escape(cls)+r'\n[^\n]*\n\n','',vm)
        ac=ac.replace('        builder.put("%s", present);\n'%cls,'')
        rep.setdefault('viewmodels',[]).append(cls)
open(SRC+'app/di/ViewModelMapProvider.java','w').write(vm); open(SRC+'app/di/ActivityCImpl.java','w').write(ac)
for f in ['ActivityComponentBase.java','ActivityComponentHolder.java','ActivityRetainedCImpl.java','ApplicationInjector.java','HiltApplicationBase.java','ServiceHolder.java','SingletonFactoryHolder.java','ViewHolder.java','ViewModelCImpl.java','ViewModelLifecycleFactory.java','ViewModelMapProviderBase.java']:
    open(SRC+'app/di/'+f,'w').write(open(FULL+f).read())
# list
core=ROOT+'build/sources/core.txt'
lines=[l for l in open(core).read().split('\n') if l and not l.startswith('# di:')]
mine=['app/clockwidget/coroutines/','app/onboarding/OnBoardingEntryPoint','app/alarm/fragment/FragmentEntryPoint','app/stopwatch/FragmentEntryPoint','alarm/coroutines/FragmentEntryPoint','servicetasks/Service','u5/','ac/']
lines=[l for l in lines if not any(l.startswith(m) for m in mine)]
for fq in sorted(included_ifaces):
    p=fq.replace('.','/')+'.java'
    if any(p.startswith(m) for m in mine): lines.append(p)
open(core,'w').write('\n'.join(lines)+'\n')
for k,v in rep.items(): print(k,'left out:',v)
if has('com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment') and has('com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen') and has('alarm.coroutines.ClickResultCallbackCoroutine') and has('app.lifecycle.LifecycleScopes'):
    open(SRC+'app/di/DeferredAction.kt','w').write(open(FULL+'DeferredAction.kt').read()); print('DeferredAction: full')
lines=[l for l in open(core).read().split('\n') if l and not l.startswith(('base/Base','receiversupport/'))]
for f,recv in [('base/BaseBroadcastReceiver.java','com.zenvatix.calendar.reminder.alarmclock.clockwidget.recievers.BootCompleteReceiverKotlin'),('base/BaseReceiver.java','com.zenvatix.calendar.reminder.alarmclock.clockwidget.recievers.AlarmReceiver'),('receiversupport/AbstractStopWatchReceiver.java','com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyStopWatchReceiver'),('receiversupport/AbstractAlarmReceiver.java','com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyHideAlarmReceiver')]:
    if has(recv): lines.append(f)
open(core,'w').write('\n'.join(lines)+'\n')
