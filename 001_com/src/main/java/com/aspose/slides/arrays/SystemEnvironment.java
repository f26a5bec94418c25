/*
 * Gathers process and platform facts for the rest of the library: the command line, OS version,
 * host name, stack text, environment variables and well-known user folders. Environment variables
 * are read once by running the platform's set or env command, and the name=value lines are parsed
 * into a cache keyed by lowercase name. Later reads, %name% expansion and setProcessVariable all
 * share that cache. Folder lookups branch on useRegistry: on that branch they query the current
 * user's Shell Folders registry key through reg query or read environment variables, and otherwise
 * they build paths under the home directory, honouring XDG settings. A separate overrides table
 * records each value accepted by setVariableForTarget.
 */
package com.aspose.slides.arrays;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.internal.system.text.StringBuilderWrapper;
import com.aspose.slides.streams.Directory;
import com.aspose.slides.streams.FileUtils;
import com.aspose.slides.streams.IOWrapperException;
import com.aspose.slides.streams.InvalidFileException;
import com.aspose.slides.streams.LineReader;
import com.aspose.slides.internal.system.streams.PathExtensions;
import com.aspose.slides.reflectutil.Platform;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;

public class SystemEnvironment {
  /**
   * Stored by setExitCode and read back by getExitCode.
   */
  private static int exitCode = 0;

  /**
   * Stays null until the first getEnvironmentTable call fills it, and is then kept for the life of
   * the class; its keys are lowercase variable names.
   */
  private static Hashtable envCache = null;

  /**
   * Written only by setVariableForTarget, with names in the caller's case, and handed out as the
   * same object by getVariablesForTarget(1).
   */
  private static Hashtable overrides = new Hashtable();

  /**
   * Public and mutable: reassigning it changes what getLineSeparator returns and the separator
   * getStackTraceText puts after each frame.
   */
  public static String emptyValue = Platform.lineSeparator;

  public static int getProcessorCount() {
    return Runtime.getRuntime().availableProcessors();
  }

  /**
   * Chooses the lookup used by getSpecialFolder; it defaults to whether the platform is Windows,
   * and setting it forces either branch.
   */
  public static boolean useRegistry = Platform.isWindows;

  public static String[] getCommandLineArgs() {
    // When the JVM does not expose the property, an empty array is returned instead of splitting a
    // null.
    if (System.getProperty("sun.java.command") == null) {
      return new String[0];
    }
    return StringExtensions.split(System.getProperty("sun.java.command"));
  }

  /**
   * Rebuilds one command-line string from getCommandLineArgs: any argument that contains
   * whitespace is wrapped in double quotes, and the arguments are joined with single spaces.
   */
  public static String getCommandLine() {
    StringBuilderWrapper builder = new StringBuilderWrapper();
    for (String arg : getCommandLineArgs()) {
      boolean hasSpace = false;
      String quote = "";
      String curArg = arg;
      for (int i = 0; i < curArg.length(); i++) {
        // quote becomes a double quote at the first whitespace char, and hasSpace is set by any
        // double-quote char. For the argument a "b" c both end up set, so the inner quotes are
        // backslash-escaped and the result is "a \"b\" c".
        if ((quote.length() == 0) && CharExtensions.isWhiteSpace(curArg.charAt(i))) {
          quote = "\"";
        } else if (curArg.charAt(i) == '"') {
          hasSpace = true;
        }
      }
      if (hasSpace && (quote.length() != 0)) {
        curArg = StringExtensions.replace(curArg, "\"", "\\\"");
      }
      // Each argument is written as quote, text, quote and then a space; for the args x and a b
      // this gives x "a b" once the final space is cut.
      builder.appendFormat("{0}{1}{0} ", new Object[] {quote, curArg});
    }
    // Drops the space after the last argument; with no arguments the builder stays empty and the
    // result is an empty string.
    if (builder.length() > 0) {
      builder.setLength(builder.length() - 1);
    }
    return builder.toString();
  }

  public static String getRuntimeInfo() {
    return Directory.getCurrentDirectory();
  }

  public static void throwUnsupported(String feature) {
    throw new NotInitializedException();
  }

  public static int getExitCode() {
    return exitCode;
  }

  public static void setExitCode(int value) {
    exitCode = value;
  }

  public static boolean isSupported() {
    throw new NotInitializedException();
  }

  public static String getHostName2() {
    try {
      return InetAddress.getLocalHost().getHostName();
    } catch (UnknownHostException e) {
      // An unresolvable local host surfaces as ComparerException, with the original exception kept
      // as its cause.
      throw new ComparerException(e.getMessage(), e);
    }
  }

  public static String getLineSeparator() {
    return emptyValue;
  }

  /**
   * Maps Platform's OS name and version to an id and a major.minor Version; the patch text is
   * passed through unchanged.
   */
  public static OperatingSystemInfo getOperatingSystem() {
    String osName = Platform.osName;
    String osVersion = Platform.osVersion;
    String sunPatch = Platform.sunOsPatchLevel;
    String sunArch = Platform.osArch;
    // id stays -1 and the version stays 0.0 for any name not matched below, including Windows
    // names that are not in the list.
    int id = -1;
    String patch = sunPatch;
    int major = 0;
    int minor = 0;
    if (osName.indexOf("Win") >= 0) {
      if (osName.equals("Windows XP")) {
        id = 2;
        major = 5;
        minor = 1;
      } else if (osName.equals("Windows 2000")) {
        id = 2;
        major = 5;
        minor = 0;
      } else if (osName.equals("Windows 2003")) {
        id = 2;
        major = 5;
        minor = 2;
      } else if (osName.equals("Windows NT")) {
        id = 2;
        // Windows NT reports 4.0 for version 4.0 and 3.51 for any other version string.
        if (osVersion.equals("4.0")) {
          major = 4;
          minor = 0;
        } else {
          major = 3;
          minor = 51;
        }
      } else if (osName.equals("Windows Vista")) {
        id = 2;
        major = 6;
        minor = 0;
      } else if (osName.equals("Windows 7")) {
        id = 2;
        major = 6;
        minor = 1;
      } else if (osName.equals("Windows 8")) {
        id = 2;
        major = 6;
        minor = 2;
      } else if (osName.equals("Windows Server 2003") || osName.equals("Windows Server 2003 R2")) {
        id = 2;
        major = 5;
        minor = 2;
      } else if (osName.equals("Windows Server 2008")) {
        id = 2;
        major = 6;
        minor = 0;
      } else if (osName.equals("Windows Server 2008 R2")) {
        id = 2;
        major = 6;
        minor = 1;
      } else if (osName.equals("Windows Server 2012")) {
        id = 2;
        major = 6;
        minor = 2;
      } else if (osName.equals("Windows 95")) {
        id = 1;
        major = 4;
        minor = 0;
      } else if (osName.equals("Windows 98")) {
        id = 1;
        major = 4;
        minor = 10;
      } else if (osName.equals("Windows Me")) {
        id = 1;
        major = 4;
        minor = 90;
      } else if (osName.equals("Windows CE")) {
        id = 3;
        major = 3;
        minor = 0;
      }
    } else if (osName.indexOf("Mac") >= 0) {
      id = 6;
      // Takes the first two dot-separated fields of the version, so 10.15.7 gives major 10 and
      // minor 15; a version without a dot leaves 0.0.
      String[] parts = StringExtensions.splitChar(osVersion, '.');
      if (parts.length > 1) {
        major = NumberParser.parseInt(parts[0]);
        minor = NumberParser.parseInt(parts[1]);
      }
    } else if ((osName.indexOf("nix") >= 0) || (osName.indexOf("nux") >= 0)) {
      id = 4;
      String[] parts = StringExtensions.splitChar(osVersion, '.');
      if (parts.length > 1) {
        major = NumberParser.parseInt(parts[0]);
        minor = NumberParser.parseInt(parts[1]);
      }
    }
    // Build and revision are always 0.
    OperatingSystemInfo result = new OperatingSystemInfo(id, new Version(major, minor, 0, 0), patch);
    return result;
  }

  public static String getStackTraceText() {
    StringBuffer buffer = new StringBuffer();
    // The exception only captures the current call stack and is never thrown, so the text includes
    // this method's own frame.
    ComparerException e = new ComparerException();

    for (StackTraceElement st : e.getStackTrace()) {
      buffer.append(st.toString());
      buffer.append(SystemEnvironment.getLineSeparator());
    }
    return buffer.toString();
  }

  public static String getSystemRootPath() {
    // 37 is SpecialFolder.System, so this resolves to the SystemRoot variable on the registry
    // branch and to the System case of getUnixSpecialFolder otherwise.
    return getSpecialFolder(37);
  }

  public static int getZeroInt() {
    return 0;
  }

  public static String getComputerName() {
    return getHostName2();
  }

  public static boolean isDisabled() {
    return false;
  }

  public static String getFileSeparator() {
    return Platform.userName;
  }

  public static Version getUnsupportedValue() {
    throw new NotInitializedException();
  }

  public static long getZeroLong() {
    return 0l;
  }

  /**
   * Ends the JVM with the given status; this argument, not the stored exitCode, is the status the
   * process reports.
   */
  public static void exitProcess(int exitCode) {
    System.exit(exitCode);
  }

  /**
   * For each cached variable, replaces every %name% occurrence with that variable's value; with
   * path=/opt, the input %path%/bin becomes /opt/bin. Because the cache keys are lowercase, each
   * pattern is built from the lowercase name, and names are tried in the table's key order.
   */
  public static String expandVariables(String name) {
    String result = name;
    Iterator iterator = getEnvironmentTable().getKeys().iterator_2();
    while (iterator.hasNext()) {
      Object key = iterator.next();
      String var = "%" + key + "%";
      int idx = StringExtensions.indexOf(result, var, (short) 3);
      // After each replacement the search restarts from the beginning of the string, so repeated
      // occurrences are all replaced.
      while (idx != -1) {
        result =
            StringExtensions.insertString(StringExtensions.removeRange(result, idx, var.length()), idx, (String) (getEnvironmentTable().get_Item(key)));
        idx = StringExtensions.indexOf(result, var, (short) 3);
      }

    }
    return result;
  }

  /**
   * Loads the environment once by running a shell command and parsing its output. Later calls
   * return the same table, including any edits made through setProcessVariable.
   */
  private static Hashtable getEnvironmentTable() {
    if (envCache == null) {
      Process p = null;
      Runtime r = Runtime.getRuntime();
      String OS = System.getProperty("os.name").toLowerCase();
      // The table is assigned before the command runs. If exec or reading fails, the exception
      // propagates, and later calls get this empty or partly filled table without a retry.
      envCache = new Hashtable();
      try {
        // Windows 9x names run command.com, names containing nt or windows run cmd.exe, and
        // everything else runs env.
        if (com.aspose.slides.util.util.system.system.system.strings.util.StringMatcher.contains(OS, "windows 9")) {
          p = r.exec("command.com /c set");
        } else if (com.aspose.slides.util.util.system.system.system.strings.util.StringMatcher.contains(OS, "nt")
            || com.aspose.slides.util.util.system.system.system.strings.util.StringMatcher.contains(OS, "windows")) {
          p = r.exec("cmd.exe /c set");
        } else {
          p = r.exec("env");
        }
        BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
        try {
          String line;

          while ((line = br.readLine()) != null) {
            int idx = line.indexOf('=');
            // continuation lines of multi-line values carry no name
            if (idx < 0) {
              continue;
            }
            // Splitting at the first = keeps any later = in the value, so A=b=c stores key a with
            // value b=c. Keys are lowercased, so names that differ only in case map to the same
            // key.
            String key = line.substring(0, idx);
            String value = line.substring(idx + 1);
            envCache.set_Item(key.toLowerCase(), value);
          }
        } finally {
          // The nested finally destroys the child process even when closing the reader throws.
          try {
            br.close();
          } finally {
            p.destroy();
          }
        }
      } catch (IOException ioe) {
        // Failures to start or read the command surface as IOWrapperException, with the original
        // exception as its cause.
        throw new IOWrapperException(ioe.getMessage(), ioe);
      }
    }

    return envCache;
  }

  /**
   * Returns the cache object itself rather than a copy, so changes made through the dictionary
   * affect later lookups.
   */
  public static IDictionary getEnvironmentAsDictionary() {
    IDictionary dict = getEnvironmentTable();
    return dict;
  }

  public static String getSpecialFolder(int option) {
    String path = null;
    if (useRegistry) {
      // useRegistry decides this branch, not the actual platform, so setting it to false on
      // Windows yields the home-directory paths.
      path = getWindowsSpecialFolder(option);
    } else {
      path = getUnixSpecialFolder(option);
    }
    return path;
  }

  /**
   * Resolves one XDG user folder in this order: a non-empty environment variable of that name,
   * then the matching line of user-dirs.dirs in configDir, then homeDir joined with fallback.
   */
  private static String getXdgUserDir(String configDir, String homeDir, String xdgName, String fallback) {
    // getEnvironmentVariable lowercases the name, so XDG_MUSIC_DIR and xdg_music_dir are the same
    // variable here.
    String value = getEnvironmentVariable(xdgName);
    if (value != null && !StringExtensions.equals(value, StringExtensions.emptyValue)) {
      return value;
    }

    String fileName = PathExtensions.combine(configDir, "user-dirs.dirs");
    if (!FileUtils.exists(fileName)) {
      return PathExtensions.combine(homeDir, fallback);
    }

    try {
      LineReader reader = new LineReader(fileName);
      try {
        String line;
        while ((line = reader.readLine()) != null) {
          line = StringExtensions.trim(line);
          int eq = StringExtensions.indexOfChar(line, '=');
          // A line counts only when its text before the first = equals xdgName exactly; other
          // names and lines without a long enough key are skipped, and the first match wins.
          if (!(eq > 8 && StringExtensions.equals(StringExtensions.substring(line, 0, eq), xdgName))) {
            continue;
          }

          // Worked example: XDG_MUSIC_DIR="$HOME/Music" gives $HOME/Music after the quotes are
          // trimmed, the $HOME/ prefix is then dropped, and the result is homeDir joined with
          // Music.
          String rhs = StringExtensions.dropFirst(line, eq + 1);
          rhs = StringExtensions.trimChars(rhs, new char[] {'"'});

          boolean relative = false;
          if (StringExtensions.startsWith(rhs, "$HOME/")) {
            relative = true;
            rhs = StringExtensions.dropFirst(rhs, 6);
          } else if (!StringExtensions.startsWith(rhs, "/")) {
            relative = true;
          }

          return relative ? PathExtensions.combine(homeDir, rhs) : rhs;
        }
      } finally {
        if (reader != null) {
          reader.dispose();
        }
      }
    } catch (InvalidFileException e) {
      // The default value is returned further on
    }

    // Reached when the file cannot be read or holds no line for xdgName.
    return PathExtensions.combine(homeDir, fallback);
  }

  /**
   * Maps a SpecialFolder value to a path under the home directory. Folders with no counterpart
   * give StringExtensions.emptyValue, and an int that matches no constant gives an empty string.
   */
  private static String getUnixSpecialFolder(int option) {
    String homeDir = Platform.userHomePath;
    String userKernelObjectsDir =
        PathExtensions.combine(PathExtensions.combine(homeDir, ".local"), "share"); // $XDG_DATA_HOME
    String mutableNestedDataDir = PathExtensions.combine(homeDir, ".config"); // $XDG_CONFIG_HOME
    // macOS keeps user folders under the home directory
    boolean isMac = Platform.isMac || Platform.isMacOsX;

    // MyDocuments shares the value 5 with Personal, so it is answered by the Personal case.
    switch (option) {
      case SpecialFolder.Desktop:
      case SpecialFolder.DesktopDirectory:
        // Desktop goes through the XDG lookup on the Mac too; without a user-dirs.dirs file, that
        // lookup resolves to homeDir/Desktop.
        return getXdgUserDir(mutableNestedDataDir, homeDir, "XDG_DESKTOP_DIR", "Desktop");
      case SpecialFolder.Programs:
      case SpecialFolder.Startup:
      case SpecialFolder.Recent:
      case SpecialFolder.SendTo:
      case SpecialFolder.StartMenu:
      case SpecialFolder.MyComputer:
      case SpecialFolder.Cookies:
      case SpecialFolder.History:
      case SpecialFolder.System:
      case SpecialFolder.CommonProgramFiles:
        return StringExtensions.emptyValue;
      case SpecialFolder.Personal:
        return homeDir;
      case SpecialFolder.Favorites:
        if (isMac) {
          return PathExtensions.combine(PathExtensions.combine(homeDir, "Library"), "Favorites");
        }
        return StringExtensions.emptyValue;
      case SpecialFolder.MyMusic:
        if (isMac) {
          return PathExtensions.combine(homeDir, "Music");
        } else {
          return getXdgUserDir(mutableNestedDataDir, homeDir, "XDG_MUSIC_DIR", "Music");
        }
      case SpecialFolder.Templates:
        return getXdgUserDir(mutableNestedDataDir, homeDir, "XDG_TEMPLATES_DIR", "Templates");
      case SpecialFolder.ApplicationData:
        // ApplicationData is homeDir/.config, the same directory that getXdgUserDir searches for
        // user-dirs.dirs.
        return mutableNestedDataDir;
      case SpecialFolder.LocalApplicationData:
        return userKernelObjectsDir;
      case SpecialFolder.InternetCache:
        if (isMac) {
          return PathExtensions.combine(PathExtensions.combine(homeDir, "Library"), "Caches");
        } else {
          return StringExtensions.emptyValue;
        }
      case SpecialFolder.CommonApplicationData:
        return "/usr/share";
      case SpecialFolder.ProgramFiles:
        if (isMac) {
          return "/Applications";
        }
        return StringExtensions.emptyValue;
      case SpecialFolder.MyPictures:
        if (isMac) {
          return PathExtensions.combine(homeDir, "Pictures");
        } else {
          return getXdgUserDir(mutableNestedDataDir, homeDir, "XDG_PICTURES_DIR", "Pictures");
        }
    }
    return "";
  }

  /**
   * Runs a command and returns the last field of its output, which for a reg query answer is the
   * folder path. Any failure, including a missing command, yields an empty string.
   */
  private static String runCommandOutput(String cmd) {
    try {
      Process proc = Runtime.getRuntime().exec(cmd);
      proc.waitFor();
      InputStream s = proc.getInputStream();
      // Once the process has ended, the bytes already available are read in a single call.
      byte[] bytes = new byte[s.available()];
      s.read(bytes);
      s.close();
      // Example: a value line such as Desktop    REG_SZ    C:\Data\Desktop followed by blank lines
      // is split on runs of two or more whitespace chars. Trailing empty pieces are dropped, so
      // the last piece is C:\Data\Desktop, and output made only of whitespace gives no pieces.
      String[] lines = new String(bytes).split("\\s\\s+");
      if (lines.length == 0) {
        return "";
      }
      String rvalue = lines[lines.length - 1];

      // A final split on tabs separates fields that are divided by a single tab, which the
      // previous split leaves joined.
      String[] words = rvalue.split("\\t");
      String result = "";
      if (words.length != 0) {
        result = words[words.length - 1];

      }
      return result;
    } catch (Throwable t) {
      return "";
    }
  }

  /**
   * Reads folder paths from the current user's Shell Folders registry key through reg query,
   * starting a new process for each call.
   */
  private static String getWindowsSpecialFolder(int option) {

    // return registry value

    switch (option) {
      case SpecialFolder.Desktop:
      case SpecialFolder.DesktopDirectory:
        return runCommandOutput(
            "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Desktop");
      case SpecialFolder.Programs:
        return runCommandOutput(
            "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Programs");
      case SpecialFolder.Personal:
        return runCommandOutput(
            "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Personal");
      case SpecialFolder.Favorites:
        return runCommandOutput(
            "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Favorites");
      case SpecialFolder.Startup:
        return runCommandOutput(
            "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Startup");
      case SpecialFolder.Recent:
        return runCommandOutput(
            "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Recent");
      case SpecialFolder.SendTo:
        return runCommandOutput(
            "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v SendTo");
      case SpecialFolder.StartMenu:
        return runCommandOutput(
            "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Start Menu\"");
      case SpecialFolder.MyMusic:
        return runCommandOutput(
            "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Music\"");
      case SpecialFolder.MyComputer:
        return "";
      case SpecialFolder.Templates:
        return runCommandOutput(
            "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Templates");
      case SpecialFolder.ApplicationData:
      // CommonApplicationData reads the same per-user AppData value as ApplicationData.
      case SpecialFolder.CommonApplicationData:
        return runCommandOutput(
            "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v AppData");
      case SpecialFolder.LocalApplicationData:
        return runCommandOutput(
            "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Local AppData\"");
      case SpecialFolder.InternetCache:
        return runCommandOutput(
            "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Cache");
      case SpecialFolder.Cookies:
        return runCommandOutput(
            "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Cookies");
      case SpecialFolder.History:
        return runCommandOutput(
            "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v History");
      // System, ProgramFiles and CommonProgramFiles come from the cached environment rather than
      // from the registry.
      case SpecialFolder.System:
        return getEnvironmentVariable("SystemRoot");
      case SpecialFolder.ProgramFiles:
        return getEnvironmentVariable("ProgramFiles");
      case SpecialFolder.MyPictures:
        return runCommandOutput(
            "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Pictures\"");
      case SpecialFolder.CommonProgramFiles:
        return getEnvironmentVariable("CommonProgramFiles");

    }
    return "";
  }

  public static String[] getRootDirectories() {
    // File.listRoots gives / on Unix-like systems and one entry per drive on Windows.
    File[] roots = File.listRoots();
    String[] res = new String[roots.length];

    for (int i = 0; i < roots.length; i++) {
      res[i] = roots[i].toString();
    }

    return res;
  }

  public static String getEnvironmentVariable(String variable) {
    // Keys are stored lowercase, so lookups ignore the case of the name; a null name fails in
    // toLowerCase with NullPointerException.
    Object result = getEnvironmentTable().get_Item(variable.toLowerCase());
    return (String) result;
  }

  public static String getVariableForTarget(String variable, int target) {
    // Targets 0 and 2 both read the process table, target 1 yields null, and any other target
    // throws.
    switch (target) {
      case 0:
        return getEnvironmentVariable(variable);
      case 1:
          {
            String result = null;
            return result;
          }
      case 2:
        return getEnvironmentVariable(variable);
      default:
        throw new ArgumentOutOfRangeException2("target");
    }
  }

  public static IDictionary getVariablesForTarget(int target) {
    switch (target) {
      case 0:
      case 2:
        return getEnvironmentAsDictionary();
      case 1:
        // Returns the overrides table itself, so callers see the effect of later
        // setVariableForTarget calls.
        return overrides;
      default:
        throw new ArgumentOutOfRangeException2("target");
    }
  }

  /**
   * Stores a variable in the cached process table, loading the table first if needed. The OS
   * environment itself is not written, but later getEnvironmentVariable and expandVariables calls
   * see the new value.
   */
  public static void setProcessVariable(String variable, String value) {
    if (variable == null) {
      throw new ArgumentNullException2("variable");
    }
    if (value == null) {
      throw new ArgumentNullException2("value");
    }
    // The checks run in a fixed order (null name, null value, empty name, = in the name, then a
    // leading NUL char), and the first one that fails decides the exception.
    if (StringExtensions.equals(variable, StringExtensions.emptyValue)) {
      throw new ArgumentOutOfRangeException2("String cannot be of zero length.", "variable");
    }
    if (StringExtensions.indexOfChar(variable, '=') != -1) {
      throw new ArgumentOutOfRangeException2("Environment variable name cannot contain an equal character.", "variable");
    }
    if (variable.charAt(0) == 0) {
      throw new ArgumentOutOfRangeException2("The first char in the string is the null character.", "variable");
    }
    // Lowercasing matches the keys written by getEnvironmentTable, so Path and PATH update the
    // same entry.
    variable = variable.toLowerCase();
    if (getEnvironmentTable().containsKey(variable)) {
      getEnvironmentTable().set_Item(variable, value);
    } else {
      getEnvironmentTable().addItem(variable, value);
    }
  }

  /**
   * Validates the same way as setProcessVariable. Targets 0 and 2 also write the process table
   * while target 1 does not, and each accepted call records the value in overrides.
   */
  public static void setVariableForTarget(String variable, String value, int target) {
    if (variable == null) {
      throw new ArgumentNullException2("variable");
    }
    if (value == null) {
      throw new ArgumentNullException2("value");
    }
    if (StringExtensions.equals(variable, StringExtensions.emptyValue)) {
      throw new ArgumentOutOfRangeException2("String cannot be of zero length.", "variable");
    }
    if (StringExtensions.indexOfChar(variable, '=') != -1) {
      throw new ArgumentOutOfRangeException2("Environment variable name cannot contain an equal character.", "variable");
    }
    if (variable.charAt(0) == 0) {
      throw new ArgumentOutOfRangeException2("The first char in the string is the null character.", "variable");
    }
    switch (target) {
      case 1:
        break;
      case 0:
      case 2:
        setProcessVariable(variable, value);
        break;
      default:
        throw new ArgumentOutOfRangeException2("target");
    }
    // overrides keeps the name in the caller's case, while the process table stores it lowercased.
    if (overrides.contains(variable)) {
      overrides.set_Item(variable, value);
    } else {
      overrides.addItem(variable, value);
    }
  }

  /**
   * Asks the JVM to run the finalizers of objects that are waiting for finalization.
   */
  public static void runFinalizers(String evenIfNotRoot) {
    System.runFinalization();
  }
}
