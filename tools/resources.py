#!/usr/bin/env python3
"""Builds the app's resources with Debian's aapt (v1), run by Maven in generate-sources.

1. Unpacks each AAR that target/aars holds: its classes.jar and libs/*.jar into target/classes, its res/
   rewritten into what aapt v1 reads.
2. Pins the resource ids that the first commit's R files give (vaultapp/R$id.java and the three library R files):
   each becomes a <public> entry, and each id of R$id.java is defined.
3. Writes a stub framework package for the public ids that android-all has and framework-res.apk lacks.
4. Runs aapt: target/generated-sources/r/.../R.java and target/res.apk, which Robolectric loads.
5. Serves each library's R class from the app's R (nested classes that extend the app's).
Usage: resources.py <build directory> <android-all.jar>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

APP = "com.oblano.securefolder.safefolder.vaultapp"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
BASE = os.path.abspath(os.path.dirname(os.path.dirname(__file__)))
SRC = os.path.join(BASE, "src/main/java")
T = os.path.abspath(sys.argv[1])
# The first commit's R files: their constants keep their values in the generated R.
FIRST_R = ["com/oblano/securefolder/safefolder/vaultapp/R$id.java", "androidx/appcompat/R$string.java",
           "com/bumptech/glide/R$string.java", "com/google/android/play/core/client/R$style.java"]


def run(*cmd, **kw):
    return subprocess.run(cmd, check=True, capture_output=True, text=True, **kw).stdout


def unpack_aars():
    """Returns [(package, res dir or None, R.txt or None)] for each AAR."""
    libs = []
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        out = os.path.join(T, "aar", os.path.basename(aar)[:-4])
        if not os.path.isdir(out) or os.path.getmtime(out) < os.path.getmtime(aar):
            shutil.rmtree(out, ignore_errors=True)
            zipfile.ZipFile(aar).extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    subprocess.run(["unzip", "-q", "-o", jar, "-x", "META-INF/*.SF", "META-INF/*.RSA",
                                    "module-info.class", "-d", classes], check=True)
            if os.path.isdir(os.path.join(out, "res")):
                rewrite_res(os.path.join(out, "res"), os.path.join(out, "res-v1"))
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read()).group(1)
        res = os.path.join(out, "res-v1")
        rtxt = os.path.join(out, "R.txt")
        libs.append((package, res if os.path.isdir(res) else None, rtxt if os.path.exists(rtxt) else None))
    return libs


def rewrite_res(src, dst):
    """Rewrites what only aapt2 accepts into aapt v1's forms."""
    macros = {}
    for values in glob.glob(os.path.join(src, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(values).read()):
            macros[name] = value.strip()
    for path in glob.glob(os.path.join(src, "*", "*")):
        rel = os.path.relpath(path, src)
        out = os.path.join(dst, rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if not path.endswith(".xml"):
            shutil.copy(path, out)
            continue
        text = open(path, encoding="utf-8").read()
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        if rel.startswith("values"):
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r"<id name=", '<item type="id" name=', text)
            text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
            text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        else:
            text = text.replace('"@id/', '"@+id/')
        open(out, "w", encoding="utf-8").write(text)


def first_commit_pins():
    """<public> entries for every constant of the first commit's R files, and an <item> for each id."""
    pins, ids = {}, []
    for rel in FIRST_R:
        text = open(os.path.join(SRC, rel)).read()
        rtype = re.search(r"class R\$(\w+)", text).group(1)
        for name, value in re.findall(r"public static final int (\w+) = (0x[0-9a-fA-F]+|\d+);", text):
            # R names a style "A_B" for the resource "A.B".
            pins[(rtype, name.replace("_", ".") if rtype == "style" else name)] = int(value, 0)
            if rtype == "id":
                ids.append(name)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<!-- Generated from the first commit's R files. -->",
             "<resources>"]
    lines += ['    <item type="id" name="%s"/>' % name for name in ids]
    lines += ['    <public type="%s" name="%s" id="0x%08x"/>' % (t, n, v) for (t, n), v in sorted(pins.items())]
    lines.append("</resources>")
    return "\n".join(lines) + "\n"


def framework_stub(android_all):
    """A package 'android' that declares the public ids android-all has and framework-res.apk lacks."""
    stub = os.path.join(T, "android-stub")
    apk = os.path.join(T, "android-stub.apk")
    if os.path.exists(apk):
        return apk
    have = set(re.findall(r"spec resource 0x[0-9a-f]+ android:\^?(\w+)(?:-private)?/([\w.]+):",
                          run("aapt", "dump", "resources", FRAMEWORK)))
    shutil.rmtree(stub, ignore_errors=True)
    os.makedirs(os.path.join(stub, "res", "values"))
    entries = []
    for rtype in ("attr", "color", "dimen", "drawable", "id", "integer", "string", "style", "bool", "layout", "anim",
                  "interpolator", "array", "fraction", "mipmap", "plurals", "xml", "raw", "animator", "transition",
                  "font"):
        try:
            out = run("javap", "-cp", android_all, "-constants", "android.R$" + rtype)
        except subprocess.CalledProcessError:
            continue
        for name, value in re.findall(r"public static final int (\w+) = (-?\d+);", out):
            name = name.replace("_", ".") if rtype == "style" else name
            if (rtype, name) not in have:
                entries.append((rtype, name, int(value) & 0xffffffff))
    defs = {"attr": '<attr name="%s"/>', "color": '<color name="%s">#000000</color>',
            "dimen": '<dimen name="%s">0dp</dimen>', "id": '<item type="id" name="%s"/>',
            "integer": '<integer name="%s">0</integer>', "string": '<string name="%s"></string>',
            "style": '<style name="%s"/>', "bool": '<bool name="%s">false</bool>',
            "drawable": '<drawable name="%s">#00000000</drawable>'}
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for rtype, name, value in entries:
        if rtype in defs:
            lines.append("    " + defs[rtype] % name)
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (rtype, name, value))
    lines.append("</resources>")
    open(os.path.join(stub, "res", "values", "public.xml"), "w").write("\n".join(lines) + "\n")
    open(os.path.join(stub, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run("aapt", "package", "-f", "-x", "-M", os.path.join(stub, "AndroidManifest.xml"), "-S",
        os.path.join(stub, "res"), "-I", FRAMEWORK, "-F", apk)
    return apk


def library_r(libs, gen):
    """Each library package's R: nested classes that extend the app's, so their fields are the app's."""
    types = set(re.findall(r"public static (?:final )?class (\w+)", open(os.path.join(gen, *APP.split("."), "R.java")).read()))
    wanted = {}
    for package, _, rtxt in libs:
        if rtxt and package != APP:
            wanted.setdefault(package, set()).update(
                t for t in re.findall(r"^\S+ (\w+) \w+ ", open(rtxt).read(), re.M) if t in types)
    for rel in FIRST_R[1:]:
        package = os.path.dirname(rel).replace("/", ".")
        wanted.setdefault(package, set()).add(re.search(r"R\$(\w+)", rel).group(1))
    for package, rtypes in wanted.items():
        if not rtypes:
            continue
        body = "".join("    public static class %s extends %s.R.%s {}\n" % (t, APP, t) for t in sorted(rtypes))
        folder = os.path.join(gen, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        open(os.path.join(folder, "R.java"), "w").write(
            "package %s;\n\n/** Generated: the app's R under this library's package. */\npublic final class R {\n%s}\n"
            % (package, body))


def main():
    android_all = sys.argv[2]
    libs = unpack_aars()
    app_res = os.path.join(T, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(os.path.join(BASE, "src/main/res"), app_res)
    open(os.path.join(app_res, "values", "first_commit_ids.xml"), "w").write(first_commit_pins())
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"), "-S", app_res]
    for _, res, _ in libs:
        if res:
            cmd += ["-S", res]
    if os.path.isdir(os.path.join(BASE, "src/main/assets")):
        cmd += ["-A", os.path.join(BASE, "src/main/assets")]
    cmd += ["-I", FRAMEWORK, "-I", framework_stub(android_all), "-J", gen, "-F", os.path.join(T, "res.apk")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    errors = [l for l in (result.stdout + result.stderr).splitlines() if "entry count inconsistent" not in l]
    if result.returncode:
        sys.exit("aapt failed:\n" + "\n".join(errors))
    r_java = os.path.join(gen, *APP.split("."), "R.java")
    text = open(r_java).read().replace("public static final class", "public static class")
    open(r_java, "w").write(text)
    library_r(libs, gen)


if __name__ == "__main__":
    main()
