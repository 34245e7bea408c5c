/*
 * Runs one of three Android build steps, chosen by the first argument, with every later key=value
 * argument stored in the shared opt map that all steps read. The sources step copies a tree minus
 * listed paths, and the classes step unpacks the jars inside each AAR. The resources step
 * extracts, rewrites and filters AAR resources, optionally merges manifests, runs aapt once, then
 * writes and compiles R classes and a test properties file. fwPublic must be filled by
 * frameworkPublic before knownRefs, filterXml or filterValues run, and collectMacros must fill
 * macros before expandMacros is used.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Build helper for an Android app built by Maven, run as a JDK single-file program
 * (java buildtools/AndroidBuild.java COMMAND key=value...) from exec-maven-plugin.
 *
 * sources   src=DIR excluded=FILE out=DIR
 *     Copies every file under src=DIR into out=DIR but those that FILE lists (one path a line,
 *     relative to src, '#' starts a comment; a path ending in '/' leaves out the whole folder).
 *
 * classes   aars=LIST out=DIR
 *     Unzips classes.jar and libs/*.jar of every AAR in LIST (a class path as written by
 *     dependency:build-classpath) into DIR.
 *
 * resources aars=LIST[,LIST...] manifest=FILE res=DIR assets=DIR aapt=EXE framework=APK maxApi=N
 *           work=DIR apk=FILE rsrc=DIR classes=DIR testConfig=DIR [extraPackages=a.b:c.d]
 *     Extracts res/ and assets/ of every AAR, leaves out what API maxApi's framework-res cannot link
 *     (qualifier folders above -vN, android: attributes and references it does not have), runs aapt
 *     once (app res first, then the AARs in the order given), writes R.java for the app package (aapt)
 *     and for every AAR package (from the AAR's R.txt, values from the final table, as AGP does),
 *     compiles all R classes into classes=DIR, and writes com/android/tools/test_config.properties
 *     (the keys Robolectric 4.18 reads) into testConfig=DIR.
 */
public class AndroidBuild {
  /**
   * Every key=value argument; a key given twice keeps the later value.
   */
  static Map<String, String> opt = new HashMap<>();

  public static void main(String[] args) throws Exception {
    // Starts at 1 because args[0] is the command. Each argument is split at its first '=', so a
    // value may itself contain '=': "a=b=c" gives key "a" and value "b=c".
    for (int i = 1; i < args.length; i++) {
      int eq = args[i].indexOf('=');
      opt.put(args[i].substring(0, eq), args[i].substring(eq + 1));
    }
    long t0 = System.nanoTime();
    switch (args[0]) {
      case "sources" -> sources();
      case "classes" -> classes();
      case "resources" -> resources();
      default -> throw new IllegalArgumentException(args[0]);
    }
    // The nanoTime difference divided by 1e9 gives seconds, printed with one decimal.
    System.out.printf("[AndroidBuild] %s done in %.1f s%n", args[0], (System.nanoTime() - t0) / 1e9);
  }

  /**
   * Reads each comma-separated file named by aars=, each holding one class path, and keeps only
   * the .aar entries in file order. An empty file adds nothing, and an AAR listed in two files
   * appears twice.
   */
  static List<Path> aarList() throws IOException {
    List<Path> out = new ArrayList<>();
    for (String f : opt.get("aars").split(",")) {
      String cp = Files.readString(Path.of(f.trim())).trim();
      if (cp.isEmpty()) continue;
      // File.pathSeparator is ':' on Unix and ';' on Windows, matching how the class path file was
      // written.
      for (String p : cp.split(File.pathSeparator)) if (p.endsWith(".aar")) out.add(Path.of(p));
    }
    return out;
  }

  // ---------------------------------------------------------------- sources
  static void sources() throws IOException {
    Path src = Path.of(opt.get("src")), out = Path.of(opt.get("out"));
    Set<String> files = new HashSet<>();
    List<String> dirs = new ArrayList<>();
    for (String line : Files.readAllLines(Path.of(opt.get("excluded")))) {
      // Everything from the first '#' to the end of the line is dropped, so "a/B.java # old"
      // becomes "a/B.java".
      String l = line.replaceAll("#.*", "").trim();
      if (l.isEmpty()) continue;
      // Folder entries keep their trailing '/' and are matched as prefixes, so "gen/" leaves out
      // "gen/x/Y.java" but not "generated/Z.java".
      if (l.endsWith("/")) dirs.add(l); else files.add(l);
    }
    // Clearing out first means files removed from src or newly excluded do not linger from an
    // earlier run.
    deleteTree(out);
    int in = 0, left = 0;
    try (Stream<Path> all = Files.walk(src)) {
      for (Path f : all.filter(Files::isRegularFile).collect(Collectors.toList())) {
        // Separators are turned into '/' so the relative path matches exclusion entries written
        // with '/' on any platform.
        String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
        if (files.contains(rel) || dirs.stream().anyMatch(rel::startsWith)) { left++; continue; }
        Path t = out.resolve(rel);
        Files.createDirectories(t.getParent());
        // Files.copy without options fails on an existing target; none can exist here, because out
        // was cleared and each relative path occurs once.
        Files.copy(f, t);
        in++;
      }
    }
    System.out.println("[AndroidBuild] sources: " + in + " files in, " + left + " left out");
  }

  // ---------------------------------------------------------------- classes
  static void classes() throws IOException {
    Path out = Path.of(opt.get("out"));
    deleteTree(out); // no stale classes from a previous version of a library
    Files.createDirectories(out);
    int jars = 0, entries = 0;
    for (Path aar : aarList()) {
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          // Only classes.jar and jars under libs/ are unpacked; every other AAR entry is ignored.
          if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
          jars++;
          // The inner jar is read as a stream straight from the AAR without being written to disk
          // first.
          try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
            for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
              String cn = c.getName();
              // Skips directory entries (parents are created on demand below), each jar's
              // manifest, module descriptors and jar signature files, so only classes and other
              // resources reach DIR.
              if (c.isDirectory() || cn.equals("META-INF/MANIFEST.MF") || cn.endsWith("module-info.class")
                  || cn.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
              Path t = out.resolve(cn);
              // Because aarList keeps list order, the order of the class path decides which copy
              // of a duplicated class is kept.
              if (Files.exists(t)) continue; // first wins
              Files.createDirectories(t.getParent());
              Files.copy(in, t);
              entries++;
            }
          }
        }
      }
    }
    System.out.println("[AndroidBuild] unpacked " + jars + " jars, " + entries + " files into " + out);
  }

  // ---------------------------------------------------------------- resources
  static Set<String> fwPublic; // "attr/lStar", "style/Theme", ...

  static void resources() throws Exception {
    Path work = Path.of(opt.get("work"));
    deleteTree(work);
    Files.createDirectories(work);
    // Qualifier folders with -vN above maxApi (default 29) are dropped during extraction.
    int maxApi = Integer.parseInt(opt.getOrDefault("maxApi", "29"));
    String aapt = opt.getOrDefault("aapt", "aapt");
    String framework = opt.get("framework");
    fwPublic = frameworkPublic(aapt, framework, work);

    Path manifest = Path.of(opt.get("manifest"));
    // The app package is later excluded from library R generation, because aapt writes the app's
    // own R.java.
    String appPackage = manifestPackage(Files.readString(manifest));

    // 1. extract + filter the AARs' res/ and assets/
    Path assets = work.resolve("assets");
    Files.createDirectories(assets);
    // App assets are copied first; both copyTree and the AAR loop skip existing files, so app
    // assets override AAR assets, and earlier AARs override later ones.
    if (opt.containsKey("assets") && Files.isDirectory(Path.of(opt.get("assets"))))
      copyTree(Path.of(opt.get("assets")), assets);
    List<Path> resDirs = new ArrayList<>();
    // Insertion order keeps R generation in AAR order.
    Map<String, Path> libRtxt = new LinkedHashMap<>(); // package -> R.txt
    // A TreeSet removes duplicates and sorts the names, so the generated attr file and the log
    // list are ordered by name.
    Set<String> renamedAttrs = new TreeSet<>();
    List<Path> libManifests = new ArrayList<>();
    Stats st = new Stats();
    // Collected over every AAR before extraction, because a file in one AAR may use a macro
    // defined in another.
    collectMacros(aarList());
    int idx = 0;
    for (Path aar : aarList()) {
      idx++;
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      // idx is 1-based and zero-padded, so the seventh AAR "foo.aar" goes to "007-foo" and folders
      // sort in list order.
      Path dir = work.resolve("aar").resolve(String.format("%03d-%s", idx, name));
      String pkg = null;
      boolean hasRes = false;
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("AndroidManifest.xml")) {
            // The manifest bytes are kept unchanged for the merger, and its package names the
            // library's R class.
            byte[] mf = z.getInputStream(e).readAllBytes();
            pkg = manifestPackage(new String(mf, StandardCharsets.UTF_8));
            Path t = work.resolve("manifests").resolve(String.format("%03d-%s.xml", idx, name));
            Files.createDirectories(t.getParent());
            Files.write(t, mf);
            libManifests.add(t);
          } else if (n.equals("R.txt")) {
            Path t = dir.resolve("R.txt");
            Files.createDirectories(dir);
            Files.copy(z.getInputStream(e), t);
          } else if (n.startsWith("res/")) {
            String[] parts = n.split("/");
            if (parts.length != 3) continue;
            // For example "values-v31" with maxApi 29 gives 31 > 29 and is dropped, while "values"
            // gives 0 and is kept.
            if (apiOf(parts[1]) > maxApi) { st.droppedDirs.add(parts[1]); continue; }
            Path t = dir.resolve(n);
            Files.createDirectories(t.getParent());
            byte[] data = z.getInputStream(e).readAllBytes();
            if (n.endsWith(".xml")) {
              String s = expandMacros(new String(data, StandardCharsets.UTF_8));
              // Values folders go through filterValues and all other XML through filterXml;
              // non-XML files such as images are written byte for byte.
              s = parts[1].startsWith("values") ? filterValues(s, renamedAttrs, st) : filterXml(s, st);
              data = s.getBytes(StandardCharsets.UTF_8);
            }
            Files.write(t, data);
            hasRes = true;
          } else if (n.startsWith("assets/")) {
            Path t = assets.resolve(n.substring("assets/".length()));
            // The first AAR to supply an asset path keeps it.
            if (!Files.exists(t)) {
              Files.createDirectories(t.getParent());
              Files.copy(z.getInputStream(e), t);
            }
          }
        }
      }
      // Only AARs with at least one kept res file are passed to aapt as -S.
      if (hasRes) resDirs.add(dir.resolve("res"));
      Path rtxt = dir.resolve("R.txt");
      // A library R class needs a package, a non-empty R.txt and a package other than the app's.
      if (pkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0 && !pkg.equals(appPackage))
        libRtxt.merge(pkg, rtxt, (a, b) -> a); // KMP root + -android share a package: first wins
    }
    // attrs that API maxApi lacks keep their R fields (Foo_android_lStar) through a local stand-in attr
    Path genRes = work.resolve("gen-res");
    Files.createDirectories(genRes.resolve("values"));
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    // Each name that filterValues renamed is declared as android_<name> with a broad format, so
    // the rewritten styleable references resolve.
    for (String a : renamedAttrs)
      sb.append("  <attr name=\"android_").append(a).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
    sb.append("</resources>\n");
    Files.writeString(genRes.resolve("values/android_newer_attrs.xml"), sb);
    // droppedDirs is copied into a TreeSet only to print it sorted.
    System.out.printf("[AndroidBuild] %d AARs, %d with res; dropped qualifier dirs %s; removed %d attributes, %d items, %d references; stand-in attrs %s%n",
        idx, resDirs.size(), new TreeSet<>(st.droppedDirs), st.attrs, st.items, st.refs, renamedAttrs);

    // 1b. merge the AARs' manifests into the app's (providers, services, activities, permissions), with
    //     AGP's own manifest merger when it is on the class path (exec-maven-plugin includePluginDependencies)
    manifest = mergeManifests(manifest, libManifests, appPackage, work);

    // 2. aapt, once
    Path apk = Path.of(opt.get("apk"));
    Path rsrc = Path.of(opt.get("rsrc"));
    // Cleared so R.java files of packages no longer present are not compiled again.
    deleteTree(rsrc);
    Files.createDirectories(rsrc);
    Files.createDirectories(apk.getParent());
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", framework, "-F", apk.toString(), "-J", rsrc.toString(),
        "--output-text-symbols", work.toString(), "-A", assets.toString()));
    if (opt.containsKey("res") && Files.isDirectory(Path.of(opt.get("res")))) { cmd.add("-S"); cmd.add(opt.get("res")); }
    cmd.add("-S"); cmd.add(genRes.toString());
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    // The command is saved with backslash-newline continuations so it can be rerun by hand.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
    long t = System.nanoTime();
    // stderr is merged into stdout, so reading the single stream to its end before waitFor cannot
    // stall on an unread second pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.writeString(work.resolve("aapt.log"), log);
    if (rc != 0) {
      // Only the first 60 lines are printed; the whole log is in aapt.log.
      System.out.println(log.lines().limit(60).collect(Collectors.joining("\n")));
      throw new IllegalStateException("aapt failed (" + rc + "), see " + work.resolve("aapt.log"));
    }
    System.out.printf("[AndroidBuild] aapt: %.1f s, %s (%d kB)%n", (System.nanoTime() - t) / 1e9, apk, Files.size(apk) / 1024);

    // 3. R classes for each library package, from its own R.txt, values from the final table
    Map<String, String> table = readRtxt(work.resolve("R.txt"));
    int missing = 0;
    Set<String> done = new HashSet<>();
    // The app package is marked done in advance, so neither a library entry nor extraPackages
    // rewrites the app's R.
    done.add(appPackage);
    for (Map.Entry<String, Path> e : libRtxt.entrySet()) {
      if (!done.add(e.getKey())) continue;
      // The field set comes from the library's own R.txt and the values from the final table,
      // which gives every package consistent ids.
      missing += writeR(e.getKey(), readRtxt(e.getValue()).keySet(), table, rsrc);
    }
    // The empty default splits to one blank entry, which is skipped. Each extra package gets an R
    // containing every symbol in the table, and duplicates are skipped by done.
    for (String extra : opt.getOrDefault("extraPackages", "").split(":"))
      if (!extra.isBlank() && done.add(extra)) writeR(extra, table.keySet(), table, rsrc);
    // done.size() counts the app package as well.
    System.out.printf("[AndroidBuild] R classes for %d packages (%d library symbols missing from the table, set to 0)%n", done.size(), missing);

    // 4. compile the R classes (javac in-process); the app's compile sees them in target/classes
    Path classes = Path.of(opt.get("classes"));
    Files.createDirectories(classes);
    List<File> srcs;
    // Collects every .java under rsrc, including the app R.java written by aapt.
    try (Stream<Path> s = Files.walk(rsrc)) { srcs = s.filter(f -> f.toString().endsWith(".java")).map(Path::toFile).toList(); }
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
      t = System.nanoTime();
      // Compiles in-process with the running JDK's compiler. -implicit:none writes classes only
      // for the listed sources, and --release 17 fixes the class file level.
      boolean ok = javac.getTask(null, fm, null, List.of("--release", "17", "-nowarn", "-d", classes.toString(), "-implicit:none"),
          null, fm.getJavaFileObjectsFromFiles(srcs)).call();
      if (!ok) throw new IllegalStateException("javac of R classes failed");
      System.out.printf("[AndroidBuild] compiled %d R.java in %.1f s%n", srcs.size(), (System.nanoTime() - t) / 1e9);
    }

    // 5. Robolectric's build-system API (4.18.1 reads exactly these three keys)
    Path tc = Path.of(opt.get("testConfig")).resolve("com/android/tools/test_config.properties");
    Files.createDirectories(tc.getParent());
    Properties pr = new Properties();
    // Absolute paths keep the properties usable whatever the tests' working directory is.
    pr.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    pr.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    pr.setProperty("android_custom_package", appPackage);
    try (Writer w = Files.newBufferedWriter(tc)) { pr.store(w, "written by AndroidBuild.java"); }
  }

  /** AGP's manifest merger (com.android.manifmerger.Merger), in its own JVM, class path from merger=FILE */
  static Path mergeManifests(Path main, List<Path> libs, String pkg, Path work) throws Exception {
    // Without merger=, aapt and the test config use the app manifest unmerged.
    if (!opt.containsKey("merger")) {
      System.out.println("[AndroidBuild] no merger=: using " + main + " unmerged");
      return main;
    }
    // The merger file holds one class path for the separate JVM.
    String cp = Files.readString(Path.of(opt.get("merger"))).trim();
    Path out = work.resolve("AndroidManifest.xml");
    // Starts a new JVM from the running one's java.home. Libraries are joined with the path
    // separator, and minSdk and targetSdk default to 24 and 35.
    List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
        "-cp", cp, "com.android.manifmerger.Merger",
        "--main", main.toString(),
        "--libs", libs.stream().map(Path::toString).collect(Collectors.joining(File.pathSeparator)),
        "--property", "PACKAGE=" + pkg,
        "--property", "MIN_SDK_VERSION=" + opt.getOrDefault("minSdk", "24"),
        "--property", "TARGET_SDK_VERSION=" + opt.getOrDefault("targetSdk", "35"),
        "--remove-tools-declarations", "--out", out.toString()));
    long t = System.nanoTime();
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    Files.writeString(work.resolve("manifest-merger.log"), log);
    // A non-zero exit, or a merged file that was not written, stops the build.
    if (p.waitFor() != 0 || !Files.exists(out)) {
      System.out.println(log);
      throw new IllegalStateException("manifest merger failed, see " + work.resolve("manifest-merger.log"));
    }
    System.out.printf("[AndroidBuild] merged %d library manifests in %.1f s -> %s%n", libs.size(), (System.nanoTime() - t) / 1e9, out);
    return out;
  }

  /**
   * Counters for the summary log: qualifier folders dropped, attributes removed by filterXml,
   * items removed by filterValues, and either removed because of an unknown framework reference.
   */
  static class Stats { Set<String> droppedDirs = new HashSet<>(); int attrs, items, refs; }

  /** highest -vNN qualifier of a res folder name, 0 if none */
  static int apiOf(String folder) {
    // Returns the first dash-separated segment of the form vN, for example 23 for
    // "drawable-night-v23", and 0 for "values-sw600dp".
    for (String q : folder.split("-")) if (q.matches("v\\d+")) return Integer.parseInt(q.substring(1));
    return 0;
  }

  static Set<String> frameworkPublic(String aapt, String fw, Path work) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", fw).redirectErrorStream(true).start();
    Set<String> out = new HashSet<>();
    // Keeps "type/name" from each spec line of package 0x01 that carries the flags value the
    // pattern names, for example "attr/lStar".
    Pattern spec = Pattern.compile("spec resource 0x01\\w+ android:(\\w+)/(\\S+): flags=0x40000000");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String l; (l = r.readLine()) != null; ) {
        Matcher m = spec.matcher(l);
        if (m.find()) out.add(m.group(1) + "/" + m.group(2));
      }
    }
    // waitFor comes after the output has been read to the end.
    p.waitFor();
    // An empty set stops the build, since every android: attribute would otherwise be filtered
    // out.
    if (out.isEmpty()) throw new IllegalStateException("no public resources read from " + fw);
    return out;
  }

  /**
   * The match includes the leading whitespace, so removing an attribute leaves no double space
   * behind.
   */
  static final Pattern ANDROID_ATTR = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"([^\"]*)\"");
  /**
   * Group 1 is '@' or '?', group 2 the optional type, group 3 the name; an optional '*' after the
   * sigil is accepted.
   */
  static final Pattern REF = Pattern.compile("([@?])\\*?android:(?:(\\w+)/)?(\\w+)");

  static boolean knownRefs(String text) {
    Matcher m = REF.matcher(text);
    while (m.find()) {
      // A typeless "?android:x" is treated as an attr; a typeless "@android:x" and any id are not
      // checked. For example "@android:color/white" checks "color/white".
      String type = m.group(2) != null ? m.group(2) : (m.group(1).equals("?") ? "attr" : null);
      if (type == null || type.equals("id")) continue;
      if (!fwPublic.contains(type + "/" + m.group(3))) return false;
    }
    return true;
  }

  /** layouts, drawables, colors, ...: drop android: attributes (and attribute values) the framework lacks */
  static String filterXml(String s, Stats st) {
    // aapt1 does not accept a forward reference @id/x to an id that a later element of the file creates with @+id/x
    s = s.replace("\"@id/", "\"@+id/");
    Matcher m = ANDROID_ATTR.matcher(s);
    StringBuilder out = new StringBuilder();
    while (m.find()) {
      // An attribute is dropped if the framework lacks it (counted in attrs), or if it exists but
      // its value names an unknown framework resource (counted in refs).
      boolean keep = fwPublic.contains("attr/" + m.group(1));
      if (!keep) st.attrs++;
      else if (!knownRefs(m.group(2))) { keep = false; st.refs++; }
      // quoteReplacement copies '$' and '\' literally, and the empty replacement deletes the
      // attribute together with its leading whitespace.
      m.appendReplacement(out, keep ? Matcher.quoteReplacement(m.group()) : "");
    }
    m.appendTail(out);
    return out.toString();
  }

  /**
   * Group 3 is the body, up to the first </item>, and is null for a self-closing item; DOTALL lets
   * the body span lines.
   */
  static final Pattern ITEM = Pattern.compile("<item\\s+name=\"([^\"]+)\"[^>]*?(/>|>(.*?)</item>)", Pattern.DOTALL);
  // <attr name="android:x"/> in a declare-styleable; aapt1 rejects a format="" on it (constraintlayout 2.2 has them)
  static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"android:(\\w+)\"(?:\\s+format=\"[^\"]*\")?\\s*/>");

  /**
   * Shared by all AARs; putIfAbsent keeps the first definition of a name.
   */
  static final Map<String, String> macros = new HashMap<>();
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/(\\w+)");

  /** aapt2's <macro> (Material >= 1.6): collect them from all AARs first, then inline every @macro/x */
  static void collectMacros(List<Path> aars) throws IOException {
    for (Path aar : aars) {
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          if (!e.getName().matches("res/values[^/]*/[^/]+\\.xml")) continue;
          String s = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
          Matcher m = MACRO.matcher(s);
          while (m.find()) macros.putIfAbsent(m.group(1), m.group(2).trim());
        }
      }
    }
  }

  static String expandMacros(String s) {
    // Files without macros are returned unchanged.
    if (!s.contains("@macro/") && !s.contains("<macro")) return s;
    // The definitions themselves are removed from the file before references are inlined.
    s = MACRO.matcher(s).replaceAll("");
    // Up to 10 passes, so a macro whose value uses another macro is expanded too. An undefined
    // name throws instead of reaching aapt.
    for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
      Matcher m = MACRO_REF.matcher(s);
      StringBuilder out = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        if (v == null) throw new IllegalStateException("unknown macro " + m.group());
        m.appendReplacement(out, Matcher.quoteReplacement(v));
      }
      m.appendTail(out);
      s = out.toString();
    }
    return s;
  }

  /**
   * Requires '%' with an optional 'p', for example "30%" or "50%p".
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-\\d.]+%p?)\\s*</dimen>");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");

  static String filterValues(String s, Set<String> renamed, Stats st) {
    // aapt2 shorthand <id name="x"/> -> <item type="id" name="x"/>
    s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
    // aapt2 takes <dimen>30%</dimen> (a fraction); aapt1 wants the fraction spelled out
    s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    Matcher m = ITEM.matcher(s);
    StringBuilder out = new StringBuilder();
    while (m.find()) {
      String name = m.group(1);
      // substring(8) strips "android:", so "android:lStar" checks "attr/lStar"; items without that
      // prefix are always kept.
      boolean keep = !(name.startsWith("android:") && !fwPublic.contains("attr/" + name.substring(8)));
      if (!keep) st.items++;
      else if (m.group(3) != null && !knownRefs(m.group(3))) { keep = false; st.refs++; }
      m.appendReplacement(out, keep ? Matcher.quoteReplacement(m.group()) : "");
    }
    m.appendTail(out);
    // A second pass over the text the item pass produced.
    m = STYLEABLE_ATTR.matcher(out.toString());
    out = new StringBuilder();
    while (m.find()) {
      String a = m.group(1);
      if (fwPublic.contains("attr/" + a)) { m.appendReplacement(out, "<attr name=\"android:" + a + "\"/>"); continue; }
      renamed.add(a);
      m.appendReplacement(out, "<attr name=\"android_" + a + "\"/>");
    }
    m.appendTail(out);
    return out.toString();
  }

  static String manifestPackage(String xml) {
    // Returns the first whitespace-preceded package="..." in the text, or null when there is none.
    Matcher m = Pattern.compile("\\spackage\\s*=\\s*\"([^\"]+)\"").matcher(xml);
    return m.find() ? m.group(1) : null;
  }

  /** R.txt: "int attr foo 0x7f010000" / "int[] styleable Foo { 0x.., 0x.. }" -> "int attr foo" -> value */
  static Map<String, String> readRtxt(Path f) throws IOException {
    Map<String, String> m = new LinkedHashMap<>();
    for (String l : Files.readAllLines(f)) {
      // A limit of 4 keeps a styleable value such as "{ 0x1, 0x2 }" whole in p[3]; shorter lines
      // are ignored, and a repeated key keeps its last value.
      String[] p = l.split(" ", 4);
      if (p.length == 4) m.put(p[0] + " " + p[1] + " " + p[2], p[3]);
    }
    return m;
  }

  static int writeR(String pkg, Collection<String> symbols, Map<String, String> table, Path outDir) throws IOException {
    // The TreeMap puts the nested classes in alphabetical order of type.
    Map<String, StringBuilder> byType = new TreeMap<>();
    int missing = 0;
    for (String sym : symbols) {
      String[] p = sym.split(" ");
      String v = table.get(sym);
      // A missing symbol still gets a field, 0 for int and an empty array for int[], so code that
      // refers to it compiles.
      if (v == null) { missing++; v = p[0].equals("int") ? "0" : "{ }"; }
      byType.computeIfAbsent(p[1], k -> new StringBuilder())
          .append("    public static final ").append(p[0]).append(' ').append(p[2]).append(" = ").append(v).append(";\n");
    }
    StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n/** generated by AndroidBuild.java */\npublic final class R {\n  private R() {}\n");
    for (var e : byType.entrySet())
      sb.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n")
          .append(e.getValue()).append("  }\n");
    sb.append("}\n");
    // For example "a.b" is written to a/b/R.java under outDir.
    Path f = outDir.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb);
    return missing;
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      // Files.walk visits each directory before its contents, so directories exist before files
      // are copied into them; existing targets are left as they are.
      for (Path p : (Iterable<Path>) s::iterator) {
        Path t = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t);
        else if (!Files.exists(t)) Files.copy(p, t);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // In reverse order a path sorts after its parent, so each directory's contents are deleted
      // before the directory itself.
      for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
    }
  }
}
