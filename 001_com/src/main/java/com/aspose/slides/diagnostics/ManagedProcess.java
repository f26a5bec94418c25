package com.aspose.slides.diagnostics;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Specialized.StringDictionary;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.runtime.arrays.EventKind;
import com.aspose.slides.runtime.arrays.EventSource;
import com.aspose.slides.arrays.ArrayValue;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.NotSupportedException;
import com.aspose.slides.arrays.NotSupportedException2;
import com.aspose.slides.arrays.SystemEnvironment;
import com.aspose.slides.arrays.SystemException;
import com.aspose.slides.arrays.TimeSpan;
import com.aspose.slides.runtime.arrays.threading.WaitRegistry;
import com.aspose.slides.streams.LineReader;
import com.aspose.slides.runtime.arrays.streams.NumberConverter;
import com.aspose.slides.internal.support.base.core.lang.text.util.Boxing;
import com.aspose.slides.internal.support.base.core.lang.text.util.Strings;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 Represents a system process and its management operations.
 */
public class ManagedProcess {

  /**
   * The default handle is a boxed zero, not ArrayValue.EMPTY. Only start() and the private
   * constructor replace it.
   */
  private ArrayValue handle = new ArrayValue(Boxing.box(0));

  /**
   * Zero means "not set". Only the private constructor assigns a real ID, which getId() relies on.
   */
  private int processId = 0;

  private boolean enableRaisingEvents = false;

  /**
   * True while an exit wait is registered. beginAsyncRead() checks it so a second wait is not
   * registered, and onExitedCallback() clears it after the wait fires.
   */
  private boolean asyncStarted = false;

  private EventInvoker eventInvoker = null;

  private EventSource exitedEvent = null;

  private ArrayValue mainModuleHandle = ArrayValue.EMPTY;

  private ArrayValue mainWindowHandle = ArrayValue.EMPTY;

  private String processName = null;

  private LinkAnnotation asyncFlags = LinkAnnotation.fromValue(0);

  private boolean pending;

  private boolean tracing;

  private boolean streamsClosed = false;

  /**
   * The java.lang.Process created by startInternal(). Null until a start succeeds, and cleared by
   * clearNativeProcess().
   */
  Process nativeProcess = null;

  private ProcessModuleCollection modules;

  private LineReader standardError = null;

  private NumberConverter standardInput = null;

  private LineReader standardOutput = null;

  private ProcessStartInfo startInfo = null;

  public EventSource outputDataReceivedEvent = null;

  public EventSource errorDataReceivedEvent = null;

  /**
   The constructor to initialize internal data.
   @param handle Process descriptor
   @param processId Process ID
   */
  private ManagedProcess(ArrayValue handle, int processId) {
    this.handle = handle;
    this.processId = processId;
  }

  /**
   Initializes process instance.
   */
  public ManagedProcess() {
  }

  /**
   * Both conditions must hold: a launched java.lang.Process and a handle other than
   * ArrayValue.EMPTY. Every query that needs a live process goes through this check, via
   * ensureStarted().
   */
  private boolean isAssociated() {
    return nativeProcess != null && !handle.equals(ArrayValue.EMPTY);
  }

  private void ensureStarted() {
    if (!isAssociated())
      throw new InvalidOperationException(
        "Process has not been started.");
  }

  /**
   * A null handle maps to 0. Otherwise only the first int of the handle's contents is used.
   */
  private int getHandleInt(ArrayValue h) {
    if (h == null)
      return 0;
    return h.asInts()[0];
  }

  /**
   Starts asyncronous process exit event waiter.
   */
  private void beginAsyncRead() {
    // All three conditions are needed. The wait is registered only when events are enabled and a
    // listener exists, and asyncStarted prevents registering twice. If the process is not yet
    // associated, nothing happens and asyncStarted stays false, so a later call can still
    // register.
    if (!asyncStarted
      && enableRaisingEvents
      && exitedEvent != null) {
      if (isAssociated()) {
        final ExitWaitCallback callback = new ExitWaitCallback(this);
        // Passes this instance as the state object. onExitedCallback() casts that object back to
        // ManagedProcess, so the two must stay in step.
        WaitRegistry.registerWait(new ProcessWaitHandle(handle),
          callback,
          this,
          -1,
          true);

        asyncStarted = true;
      }
    }
  }

  /**
   Gets the base priority of the associated process.
   @return Always 0.
   */
  public int getBasePriority() {
    return 0;
  }

  /**
   Gets event raising flag.
   @return Value  indicating whether the associated process has been terminated.
   */
  public boolean getEnableRaisingEvents() {
    return this.enableRaisingEvents;
  }

  /**
   Sets  event raising flag.
   @param value Value  indicating whether the associated process has been terminated.
   */
  public void setEnableRaisingEvents(boolean value) {
    // Only a false-to-true transition starts the exit wait. Setting true again, or setting false,
    // never registers or unregisters anything.
    boolean oldval = this.enableRaisingEvents;
    this.enableRaisingEvents = value;
    if (this.enableRaisingEvents && !oldval)
      beginAsyncRead();
  }

  /**
   Queries native call for process return code.
   @param handle Process descriptor.
   @return Return code of the process
   */
  private int queryExitCode(ArrayValue handle) {
    // Throws InvalidOperationException if no process has been started.
    ensureStarted();
    try {
      // Process.exitValue() throws IllegalThreadStateException while the child is still running.
      // That is turned into the 259 marker below instead of being propagated.
      return nativeProcess.exitValue();
    } catch (IllegalThreadStateException ex) {
      // 259 marks a process that is still running
      return 259;
    }
  }

  /**
   Gets the value that the associated process specified when it terminated.
   @return The code that the associated process specified when it terminated.
   */
  public int getExitCode() {
    int val = queryExitCode(handle);
    // 259 is the running marker from queryExitCode(). A child that really exits with code 259 is
    // therefore reported here as still running.
    if (val == 259) {
      throw new InvalidOperationException(
        "The process must exit before getting the requested information.");
    }

    return val;
  }

  /**
   Queries native argument for process creation datetime.
   @param handle Process descriptor.
   @return Datetime in numeric format.
   */
  private long queryStartTimeTicks(ArrayValue handle) {
    throw new InvalidOperationException();
  }

  /**
   Gets the time that the associated process was started.
   @return DateTime class.
   */
  public DateTime getStartTime() {
    ensureStarted();

    // Requires the process to have exited. Until then this throws before any time is queried.
    if (!hasExited())
      throw new InvalidOperationException(
        "The process must exit before getting the requested information.");

    ArrayValue h = this.handle;
    long v = queryStartTimeTicks(h);
    return DateTime.fromTicks(v);
  }

  /**
   Gets the native handle of the associated process.
   @return Native handle of the process.
   */
  public ArrayValue getHandle() {
    return handle;
  }

  /**
   Gets the Terminal Services session identifier for the associated process.
   @return Always 0.
   */
  public int getSessionId() {
    return 0;
  }

  /**
   Gets value indicating whether the associated process has been terminated.
   @return Value  indicating whether the associated process has been terminated.
   */
  public boolean hasExited() {
    // Both this method and queryExitCode() call ensureStarted(), so a non-associated instance
    // throws InvalidOperationException rather than returning false.
    ensureStarted();
    int exitCode = 0;
    try {
      // True for any exit code except 259, because queryExitCode() already converts the running
      // state to 259.
      return queryExitCode(this.handle) != 259;
    } catch (IllegalThreadStateException ex) {
      return false;
    }
  }

  /**
   Gets the unique identifier for the associated process.
   @return Unique identifier for the associated process.
   */
  public int getId() {
    // Instances made by the public constructor keep processId at 0, so this throws for them.
    if (processId == 0)
      throw new InvalidOperationException("Process ID has not been set.");
    return processId;
  }

  /**
   Gets the name of the computer the associated process is running on.
   @return Name of the computer the associated process is running on.
   */
  public String getMachineName() {
    return SystemEnvironment.getHostName2();
  }

  /**
   Gets the main module for the associated  process
   @return The main  module 
   */
  public ProcessModule getMainModule() {
    // The main module is taken as the first entry of the module collection.
    ProcessModuleCollection col = getModules();
    return col.getItem(0);
  }

  /**
   Gets the window handle
   @return The main window handle
   */
  public ArrayValue getMainWindowHandle() {
    return ArrayValue.EMPTY;
  }

  /**
   Not implemented.
   Gets the caption of the main window of the process.
   @return Value containing caption of the main window of the process.
   */
  public String getMainWindowTitle() {
    throw new InvalidOperationException(
      "Platform depended operation. Use native API.");
  }

  /**
   Not implemented.
   Queries native call for process creation and exit time.
   @param handle Process descriptor
   @param creationTime The time, when the process has been created.
   @param exitTime The time, when the process has been terminated.
   @return Value  indicating operation result.
   */
  boolean queryNativeTimes(ArrayValue handle,
                           PdfResources<Integer> creationTime, PdfResources<Integer> exitTime) {
    throw new InvalidOperationException(
      "Platform depended operation. Use native API.");
  }

  /**
   Not implemented.
   Queries status of windows in the process.
   @param processId Process descriptor.
   @param pid Process ID.
   @param grandParent Parent window value.
   @param isResponding True, if the process windows have responded.
   @return True, if the process windows have responded to the system requests 
   */
  boolean queryWindowState(ArrayValue processId, int pid,
                           int grandParent, boolean isResponding) {
    throw new InvalidOperationException(
      "Platform depended operation. Use native API.");
  }

  /**
   Gets the handle of the associated process.
   @return Handle of the associated process.
   */
  public ArrayValue openHandle() throws com.aspose.slides.runtime.arrays.interop.NativeCallException  {

    // Fails first for a process that has exited, before any native time query is attempted.
    if (hasExited())
      throw new InvalidOperationException("The process has exited");

    int createDateTimeLow = 0;
    int createDateTimeHigh = 0;
    PdfResources<Integer> lowTime = new PdfResources<Integer>(this,
      Boxing.box(createDateTimeLow));
    PdfResources<Integer> highTime = new PdfResources<Integer>(this,
      Boxing.box(createDateTimeHigh));

    boolean IResult = queryNativeTimes(handle, lowTime, highTime);

    createDateTimeLow = lowTime.value;
    createDateTimeHigh = highTime.value;

    if (!IResult)
      throw new com.aspose.slides.runtime.arrays.interop.NativeCallException();

    // Only the high value from the time query is wrapped in the returned handle. The low value is
    // read but not used.
    return new ArrayValue(Boxing.box(createDateTimeHigh));
  }

  /**
   Sets handle of the associated process.
   @param processHandle Handle of the associated process.
   */
  public void setNativeHandle(ArrayValue processHandle) {
    if (hasExited())
      throw new InvalidOperationException("The process has exited");

    throw new InvalidOperationException("Use native API");
  }

  /**
   Gets windows handle of the associated process.
   @return  Windows handle of the associated process.
   */
  public ArrayValue getWindowHandle() {
    if (hasExited())
      throw new InvalidOperationException("The process has exited");

    throw new InvalidOperationException("Use native API");
  }

  /**
   * Sets windows handle of the associated process.
   * @param processHandle
   * Windows handle of the associated process.
   */
  public void setWindowHandle(ArrayValue processHandle) {
    if (hasExited())
      throw new InvalidOperationException("The process has exited");

    throw new InvalidOperationException("Use native API");
  }

  private ProcessModule[] queryModules(ArrayValue handle) {
    throw new InvalidOperationException("Native operation.");
  }

  /**
   Gets all loaded modules of the process.
   */
  public ProcessModuleCollection getModules() {
    // The collection is cached only after queryModules() returns. If it throws, nothing is stored
    // and the next call queries again.
    if (modules == null) {
      ProcessModule[] pmc = queryModules(handle);
      modules = new ProcessModuleCollection(pmc);
    }
    return modules;
  }

  private static long getProcessData(int processHandle, int dataType,
                                     PdfResources<Integer> status) {
    throw new InvalidOperationException(
      "Use native API. E.g. GetProcessData() WinApi.");
  }

  /**
   Gets the maximum amount of the paged memory the associated process has 
   allocated.
   @return The maximum amount of the paged memory the associated process has 
   allocated, in bytes.
   */
  public int getPeakPagedMemorySize() {
    throw new InvalidOperationException("Use native API");
  }

  /**
   Gets the amount of the paged memory the associated process has allocated.
   @return The amount of the paged memory the associated process has allocated, 
   in bytes.
   */
  public int getPagedMemorySize() {
    throw new InvalidOperationException("Use native API");
  }

  /**
   Gets the amount of private memory, in bytes, the associated process has
   allocated.
   @return The amount of private memory, in bytes, the associated process has 
   allocated.
   */
  public int getPrivateMemorySize() {
    throw new InvalidOperationException("Use native API");
  }

  /**
   Gets the amount of the virtual memory, in bytes, the associated process has 
   allocated.
   @return The amount of the virtual memory, in bytes, the associated process  
   has allocated.
   */
  public int getVirtualMemorySize() {
    throw new InvalidOperationException("Use native API");
  }

  /**
   Gets the maximum amount of the physical memory,(window), the associated 
   process has required.
   @return The maximum amount of the physical memory the associated process has

   required to execute, in bytes.
   */
  public int getPeakWorkingSet() {
    PdfResources<Integer> status = new PdfResources<Integer>(this, Boxing.box(0));
    // Same data code as getPeakWorkingSet64(). The long result is narrowed by the cast, so values
    // above Integer.MAX_VALUE wrap: 3,000,000,000 becomes -1,294,967,296.
    int ret = (int) getProcessData(processId, 8, status);
    int statusValue = status.value;
    return ret;
  }

  /**
   Gets the amount of the physical memory, in bytes, allocated for the 
   associated process.
   @return The amount of the physical memory, in bytes, allocated for the 
   associated process.
   */
  public int getWorkingSetSize() {
    PdfResources<Integer> status = new PdfResources<Integer>(this, Boxing.box(0));
    // Same data code as getWorkingSet64(). The (int) cast truncates results above
    // Integer.MAX_VALUE, as in getPeakWorkingSet().
    int ret = (int) getProcessData(processId, 5, status);
    int statusValue = status.value;
    return ret;
  }

  /**
   Not implemented.
   Gets run time of the associated process in privileged processor mode.
   @return Run time of the associated process in privileged processor mode.
   */
  public long getPrivilegedProcessorTime() {
      throw new InvalidOperationException("Use Native API.");
  }

  /**
   Not implemented.
   Gets run time of the associated process in user processor mode.
   @return Run time of the associated process in user processor mode.
   */
  public long getUserProcessorTime() {
      throw new InvalidOperationException("Use Native API.");
  }

  /**
   Not implemented.
   Gets the total time, in milliseconds, that associated process has spent
   running in both user mode and privileged mode.
   @return The total time, in milliseconds, that the associated process has 
   spent running.
   */
  public long getTotalProcessorTime() {
      throw new InvalidOperationException("Use Native API.");
  }

  /**
   Not implemented.
   Gets the amount of memory, in bytes, allocated in the nonpaged pool for the 
   associated process.
   @return The amount of memory, in bytes, allocated in the nonpaged pool for 
   the associated process.
   */
  public long getNonpagedSystemMemory() {
      throw new InvalidOperationException("Use Native API.");
  }

  /**
   Gets the maximum amount of the physical memory (Windows system object only),
   the associated process has required to execute, in bytes.
   @return The maximum amount of the physical memory, in bytes, the associated 
   process has required to execute, in bytes.
   */
  public long getPeakWorkingSet64() {
    PdfResources<Integer> status = new PdfResources<Integer>(this, Boxing.box(0));
    long ret = getProcessData(processId, 8, status);
    int statusValue = status.value;
    return ret;
  }

  /**
   Gets the amount of the physical memory, in bytes, allocated for the 
   associated process.
   @return The amount of the physical memory to designated to the associated 
   process.
   */
  public long getWorkingSet64() {
    PdfResources<Integer> status = new PdfResources<Integer>(this, Boxing.box(0));
    long ret = getProcessData(processId, 5, status);
    int statusValue = status.value;
    return ret;
  }

  /**
   Not implemented.
   Gets value  indicating whether the user interface of the process is 
   responding.
   @return Value  indicating whether the user interface of the process is 
   responding. True, if the user interface is responding; otherwise, false.
   */
  public boolean getResponding() {
    throw new InvalidOperationException();
  }

  /**
   Not implemented.
   Sets whether the associated process priority should temporarily be 
   boosted by the operating system when the main window has the focus.
   @param value The associated process priority should temporarily be boosted 
   by the operating system when the main window has the focus.
   */
  public void setPriorityBoostEnabled(boolean value) {
    throw new InvalidOperationException();
  }

  /**
   Gets the object used to marshal the event handler calls issued as 
   result of 
   a process exit.
   @return The object used to marshal the event handler calls.
   */
  public SynchronizingObject getSynchronizingObject() {
    throw new InvalidOperationException("Use native API");
  }

  /**
   Sets the object used to marshal the event handler calls issued as 
   result of a process exit.
   @param value The object used to marshal the event handler calls.
   */
  public void setSynchronizingObject(SynchronizingObject value) {
    throw new InvalidOperationException("Use native API");
  }

  /**
   Throws an exception if the application process  has exited.
   */
  private void ensureNotExited() {
    if (hasExited())
      throw new InvalidOperationException(
        Strings.format(
          "Cannot process request because the process (%1$s) has exited.",
          new Object[]{Boxing.box(getId())}));
  }

  /**
   Not implemented.
   Queries exit time of the process.
   @param handle Process descriptor
   @return The time exit time in system native format.
   */
  int queryExitTime(ArrayValue handle, PdfResources<Integer> time) {
    throw new InvalidOperationException(
      "Platform depended operation. Use native API.");
  }

  /**
   Not implemented.
   Queries running time of the process.
   @param handle Process descriptor
   @param pid Process  ID.
   @param status Status of the query.
   @return The query status.
   */
  boolean queryProcessTimes(ArrayValue handle, int pid,
                            PdfResources<Integer> status) {
    throw new InvalidOperationException(
      "Platform depended operation. Use native API.");
  }

  /**
   Gets working set  of paged memory, which have been used by service 
   processes, allocations etc.
   @return Working set  of paged memory, which have been used by service 
   processes, allocations etc.
   */
  public int getPagedSystemMemory() {
    PdfResources<Integer> status = new PdfResources<Integer>(this, Boxing.box(0));
    // Shares data code 6 with getPagedSystemMemory64(). Only the int variant truncates.
    int ret = (int) getProcessData(processId, 6, status);
    int statusValue = status.value;
    return ret;
  }

  /**
   Gets the priority class of the process.
   @return The priority class of the process.
   */
  public int getPriorityClassValue() {
    throw new NotSupportedException();
  }

  /**
   Not implemented; the times of the process require a native call.
   @return Processor time of the process.
   */
  public TimeSpan getProcessThreads() {
    throw new InvalidOperationException(
      "Platform depended operation. Use native API, e.g. "
        + "WINAPI long Times(IntPtr handle, int type).");
  }

  /**
   Gets process name.
   @return Process name.
   */
  public String getProcessName() {
    if (processName == null) {

      // The name is derived from the start info, so an instance must have been started. Once
      // computed, the name is cached and later calls skip this check.
      ensureStarted();

      processName = getStartInfo().getFileName();
      if (processName == null)
        throw new InvalidOperationException(
          "Process has exited, so the requested information is not available.");

      // Strips a four-character extension. The test is case-sensitive, so "run.EXE" keeps its
      // extension.
      if ((processName.endsWith(".exe") || processName.endsWith(".bat") || processName
        .endsWith(".com")))
        processName = processName.substring(0, processName.length() - 4);

      // Takes the text after the last separator of either kind. For example, "C:\\tools\\run.exe"
      // first becomes "C:\\tools\\run" and then "run". A name without separators is left
      // unchanged.
      int pos = Math.max(processName.lastIndexOf('\\'), processName.lastIndexOf('/'));
      if (pos != -1)
        processName = processName.substring(pos + 1);

    }
    return processName;
  }

  /**
   Gets the empty process handle.
   @return The empty process handle.
   */
  public ArrayValue getEmptyHandle() {
    // Returns a fresh boxed-zero handle on every call, matching the field's default rather than
    // ArrayValue.EMPTY.
    return new ArrayValue(Boxing.box(0));
  }

  /**
   Sets the process handle. Does nothing.
   */
  public void setHandleValue(ArrayValue value) {
  }

  /**
   Not implemented.
   Gets an indicating whether the process is supported on the current 
   platform.
   @return An indicating whether the process is supported on the current 
   platform.
   */
  public boolean isPlatformSupported() {
    return false;
  }

  /**
   Gets a stream used to read the error output of the application.
   @return A stream used to read error output of the application.
   */
  public LineReader getStandardError() {
    // Fails unless a reader has been assigned to standardError. Nothing in this class assigns one,
    // so this holds until some other code sets it.
    if (standardError == null) {
      throw new InvalidOperationException(
        "Standard error has not been redirected");
    }

    // Rejects the call when SYNC_FLAG is already set in asyncFlags. Otherwise it records
    // ERROR_FLAG below before handing out the reader.
    if ((asyncFlags.getValue() & LinkAnnotation.SYNC_FLAG.getValue()) != 0) {
      throw new InvalidOperationException(
        "Cannot mix asynchronous and synchonous reads.");
    }

    LinkAnnotation.setFlags(asyncFlags, LinkAnnotation.ERROR_FLAG.getValue());

    return standardError;
  }

  /**
   Gets a stream used to provide input to the application. 
   @return A stream used to write input to the application.
   */
  public NumberConverter getStandardInput() {
    if (standardInput == null) {
      throw new InvalidOperationException(
        "Standard input has not been redirected");
    }
    return standardInput;
  }

  /**
   Gets a stream used to read the textual output of the application.
   @return A stream that can be used to read the textual output of the 
   application.
   */
  public LineReader getStandardOutput() {
    if (standardOutput == null) {
      throw new InvalidOperationException(
        "Standard output has not been redirected");
    }

    // Here the test is against ASYNC_FLAG, and the flag recorded afterwards is the OUTPUT_FLAG
    // mask.
    if ((asyncFlags.getValue() & LinkAnnotation.ASYNC_FLAG.getValue()) != 0) {
      throw new InvalidOperationException(
        "Cannot mix asynchronous and synchonous reads.");
    }

    LinkAnnotation.setFlags(asyncFlags, LinkAnnotation.mask(
      LinkAnnotation.OUTPUT_FLAG));

    return standardOutput;
  }

  /**
   Gets the properties to pass to the method.
   @return The properties to pass to the method. Created on first access.
   */
  public ProcessStartInfo getStartInfo() {
    // Created lazily, so getStartInfo() never returns null. Callers may configure the returned
    // object in place before start().
    if (startInfo == null) {
      startInfo = new ProcessStartInfo();
    }
    return startInfo;
  }

  /**
   Sets the properties to pass to the method.
   @param value The properties to pass to the method. Must not be null.
   */
  public void setStartInfo(ProcessStartInfo value) {
    // Null is rejected, which keeps the getStartInfo() non-null guarantee intact.
    if (value == null) {
      throw new com.aspose.slides.arrays.ArgumentNullException2("value");
    }

    this.startInfo = value;
  }

  /**
   Queries Windows native info.
   @param handle Process descriptor in Windows format.
   @return The time.
   */
  private static native long case__2(ArrayValue handle);

  /**
   Gets the time that the associated process exited.
   @return The time that the associated process exited.
   */
  public DateTime getExitTime() {
      throw new InvalidOperationException("Use native API");
  }

  /**
   Gets the exit event invoker.
   @return The exit event invoker.
   */
  public EventInvoker getExitedInvoker() {
    return eventInvoker;
  }

  /**
   Sets the exit event invoker.
   @param value The exit event invoker.
   */
  public void setExitedInvoker(EventInvoker value) {
    eventInvoker = value;
  }

  /**
   Gets collection of process threads  of the associated process.
   @return Collection of process threads  of the associated process.
   */
  public ProcessThreadCollection getThreadCollection() {
    PdfResources<Integer> status = new PdfResources<Integer>(this, Boxing.box(0));
    // The collection holds threadsCount null slots. No ProcessThread objects are created here.
    int threadsCount = this
      .queryThreadCount(this.processId, 0, status);

    ProcessThread[] threadArray = new ProcessThread[threadsCount];

    return new ProcessThreadCollection(threadArray);
  }

  private int queryThreadCount(int processId, int processHandle,
                               PdfResources<Integer> status) {
    throw new InvalidOperationException("Native operation");
  }

  /**
   Gets amount of time that the associated process has spent running.
   @return amount of time that the associated process has spent running in 
   kernel mode.
   */
  public TimeSpan getKernelTime() {
    return new TimeSpan(queryTimeValue(handle, 2));
  }

  private long queryTimeValue(ArrayValue handle, int timeType) {
    throw new InvalidOperationException("Native operation");
  }

  /**
   The amount of time, in milliseconds, that process has spent running code 
   inside the application portion of the process (not the operating system core).
   @return The amount of time, in milliseconds, that process has spent running 
   code inside the application portion of the process (not the operating system core).
   */
  public TimeSpan getUserTime() {
    return new TimeSpan(queryTimeValue(handle, 0));
  }

  /**
   Gets maximum amount of virtual memory that process has requested.
   @return Maximum amount of virtual memory that process has requested.
   */
  public int getPeakPagedMemory() {
    PdfResources<Integer> status = new PdfResources<Integer>(this, Boxing.box(0));
    int ret = (int) getProcessData(processId, 7, status);
    int statusValue = status.value;
    return ret;
  }

  public int getBasePriorityRaw() {
    PdfResources<Integer> status = new PdfResources<Integer>(this, Boxing.box(0));
    int ret = (int) getProcessData(processId, 4, status);
    int statusValue = status.value;
    return ret;
  }

  public long getPagedSystemMemory64() {
    PdfResources<Integer> status = new PdfResources<Integer>(this, Boxing.box(0));
    long ret = getProcessData(processId, 6, status);
    int statusValue = status.value;
    return ret;
  }

  public long getPeakPagedMemory64() {
    PdfResources<Integer> status = new PdfResources<Integer>(this, Boxing.box(0));
    long ret = getProcessData(processId, 7, status);
    int statusValue = status.value;
    return ret;
  }

  public long getPriorityBoost() {
    PdfResources<Integer> status = new PdfResources<Integer>(this, Boxing.box(0));
    long ret = getProcessData(processId, 4, status);
    int statusValue = status.value;
    return ret;
  }

  /**
   Closes object by process closing; close input, output streams.
   */
  public void close2() {
    closeStreams();
  }

  /**
   Closes input, output rstream.
   */
  protected void closeStreams() {
    // The flag is set before any stream is closed. A second call, for example finalize() after
    // close2(), is therefore a no-op even if the first attempt failed partway.
    if (nativeProcess != null && !streamsClosed) {
      streamsClosed = true;

      try {
        // In java.lang.Process terms, getInputStream() is the child's standard output and
        // getOutputStream() is the child's standard input.
        if (nativeProcess.getErrorStream() != null)
          nativeProcess.getErrorStream().close();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      try {
        if (nativeProcess.getInputStream() != null)
          nativeProcess.getInputStream().close();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      try {
        if (nativeProcess.getOutputStream() != null)
          nativeProcess.getOutputStream().close();
      } catch (Exception ex) {
        // An exception from one close does not skip the other closes. It is only printed and never
        // propagated.
        ex.printStackTrace();
      }
    }
  }

  protected void finalize() throws Throwable {
    closeStreams();
  }

  /**
   Implementetion of run exit callback.
   @param pid The process instance whose exit was signalled.
   @param callbackName Whether the wait timed out.
   */
  private static void onExitedCallback(Object pid,
                                       boolean callbackName) {
    ManagedProcess pi = (ManagedProcess) pid;
    // Clearing the flag first lets a later beginAsyncRead() register a new wait. The boolean
    // parameter is not used.
    pi.asyncStarted = false;
    pi.raiseExitedEvent();
  }

  /**
   Dispatches the Exited event to the listeners.
   */
  protected void raiseExitedEvent() {
    // With no listener attached, the exit notification is dropped.
    if (exitedEvent == null)
      return;
    if (eventInvoker == null) {
      try {
        // Without an invoker, listener exceptions are swallowed. Through an invoker they are not
        // caught here.
        exitedEvent.invoke(this, EventKind.EXITED);
      } catch (Exception ex) {
      }
    } else {
      // The invoker receives the same (sender, kind) pair that a direct invoke would get.
      Object[] args = new Object[2];
      args[0] = this;
      args[1] = EventKind.EXITED;
      eventInvoker.invoke(exitedEvent, args);
    }
  }

  /**
   Determines whether platform supports the idea of priority classes.
   @return Platform supports the idea of priority classes.
   */
  private static boolean isValidPriorityClass() {

    int platform = SystemEnvironment.getOperatingSystem().getPlatform();

    // Platform values 0 through 3 count as supporting priority classes, and every other value does
    // not.
    if (!(platform == 0 || platform == 1 || platform == 2 || platform == 3)) {
      return false;
    }

    return true;
  }

  /**
   Not implemented.
   Native call for system rights access.
   */
  public static void adjustPrivileges() {
    throw new InvalidOperationException();
  }

  /**
   Not implemented.
   Waits for the associated process to enter an idle state.
   */
  public boolean waitForInputIdle() {
      throw new InvalidOperationException();
  }

  private static ArrayValue toHandle(int pid) {
    throw new InvalidOperationException("Use native API.");
  }

  /**
   Finds id of the current process
   */
  private static int getCurrentProcessId() {
    throw new InvalidOperationException("Use native API.");
  }

  /**
   Returns current process instance
   @return Current process instance
   */
  public static ManagedProcess getCurrentProcess() {
    final int processId = getCurrentProcessId();

    final ArrayValue handle = toHandle(processId);

    // An EMPTY handle means the lookup found nothing and is reported as a SystemException.
    if (ArrayValue.EMPTY.equals(handle))
      throw new SystemException("Can't find current process");

    return new ManagedProcess(handle, processId);
  }

  /**
   Returns process by given ID
   @param id Process ID
   @return Running process, wich ID is id.
   */
  public static ManagedProcess getProcessById(int id) {
    final ArrayValue h = toHandle(id);
    // An unknown ID surfaces as IllegalArgumentException here, not as SystemException.
    if (h.equals(ArrayValue.EMPTY)) {
      throw new IllegalArgumentException("Can't find process with ID "
        + new Integer(id).toString());
    }

    return new ManagedProcess(h, id);
  }

  /**
   Returns a new Process component given a process identifier and the name of
   a computer on the network.
   @param id Process ID
   @return Running process, which ID is id.
   */
  public static ManagedProcess getProcessByIdOnMachine(int id,
                                                       String machineName) {
    // Null is rejected before the local-machine test, which would otherwise dereference it.
    if (machineName == null)
      throw new com.aspose.slides.arrays.ArgumentNullException2("machineName");

    // A remote name gives NotSupportedException here, but InvalidOperationException in
    // getProcessesByMachine().
    if (!isLocalMachine(machineName))
      throw new NotSupportedException();

    return getProcessById(id);
  }

  private static int[] queryProcessIds() {
    throw new InvalidOperationException();
  }

  /**
   Returns array of running processes.
   @return Running processes.
   */
  public static ManagedProcess[] getProcesses() {
    int[] ids = queryProcessIds();
    // A null ID list yields an empty array, never null.
    if (ids == null)
      return new ManagedProcess[0];

    ArrayList pa = new ArrayList(ids.length);
    for (int i = 0; i < ids.length; i++) {
      // IDs whose lookup throws SystemException are skipped, so the result can be shorter than
      // ids. Other exception types propagate.
      try {
        pa.addItem(getProcessById(ids[i]));
      } catch (SystemException ex) {
        // do not add process that doesn't exist at the current moment.
      }
    }

    return (ManagedProcess[]) pa.toArray();

  }

  /**
   Creates an array of new Process components and associates them with all
   the process resources on the specified computer.
   @param machineName The computer from which to get the running process.
   @return Array of processes.
   */
  public static ManagedProcess[] getProcessesByMachine(String machineName) {
    if (machineName == null)
      throw new com.aspose.slides.arrays.ArgumentNullException2("machineName");

    if (!isLocalMachine(machineName))
      throw new InvalidOperationException(
        "There is no support for retrieving process information from a remote machine");

    return getProcesses();
  }

  /**
   Creates array of new Process components and associates them  with all the 
   process resources on the local computer that share the specified process 
   name.
   @param processName The name of the process to search for.
   @return Array of remaining process.
   */
  public static ManagedProcess[] getProcessesByName(String processName) {

    int[] ids = queryProcessIds();
    if (ids == null)
      return new ManagedProcess[0];

    ArrayList pa = new ArrayList(ids.length);
    for (int i = 0; i < ids.length; i++) {
      try {
        ManagedProcess proc = getProcessById(ids[i]);
        // The match is case-insensitive against the derived name, without extension or directory.
        // A null processName throws NullPointerException here.
        if (processName.compareToIgnoreCase(proc.getProcessName()) == 0)
          pa.addItem(proc);
      } catch (SystemException ex) {
        // do not add process that doesn't exist at the current moment.
      }
    }
    return (ManagedProcess[]) pa.toArray();

  }

  /**
   Creates array of the new Process components and associates it with all the 
   process resources on the specified computer that shares the specified process 
   name.
   @param processName The name of the process to search for.
   @param machineName The computer on which to search for the process.
   @return Array of remaining process.
   */
  public static ManagedProcess[] getProcessesByNameAndMachine(
    String processName, String machineName) {
    throw new InvalidOperationException("Use native API or parse internal utility");
  }

  /**
   Immediately stops associated process.
   */
  public void kill() {
    // There are three outcomes. A live process is destroyed, an exited one gives
    // InvalidOperationException, and a never-started instance gives SystemException.
    if (isAssociated()) {
      if (!hasExited()) {
        nativeProcess.destroy();
      } else {
        throw new InvalidOperationException(
          "The process already finished.");
      }
    } else {
      throw new SystemException("No process to kill.");
    }
  }

  /**
   Not implemented.
   Activates the debugging mode.
   */
  public static void enterDebugMode() {
    throw new InvalidOperationException("Use native API.");
  }

  /**
   Closes main process window.
   */
  public void closeMainWindow() {
      throw new InvalidOperationException();
  }

  /**
   Internal method for start process.
   @param startInfo Process settings.
   @return Operation extended status.
   */
  private static boolean startInternal(ProcessStartInfo startInfo, ManagedProcess process) {
    // Validation order matters to callers. A null start info is checked first, then a missing or
    // empty file name, then each encoding against its redirect flag.
    if (startInfo == null)
      throw new com.aspose.slides.arrays.ArgumentNullException2("startInfo");

    if (startInfo.getFileName() == null || startInfo.getFileName().length() == 0)
      throw new InvalidOperationException("File name has not been set");

    // Fail if we're trying to specify encodings but aren't redirecting
    // the relevant stream
    if (startInfo.getStandardErrorEncoding() != null
      && !startInfo.isRedirectStandardError())
      throw new InvalidOperationException(
        "StandardErrorEncoding is only supported when standard error is"
          + " redirected");
    if (startInfo.getStandardOutputEncoding() != null
      && !startInfo.isRedirectStandardOutput())
      throw new InvalidOperationException(
        "StandardOutputEncoding is only supported when standard output is"
          + " redirected");

    if (startInfo.isUseShellExecute()
      && startInfo.getVerb() != null
      && Strings.isNonEmpty(startInfo.getVerb())) {

    }

    // The file name is passed as a single token. The arguments are split on whitespace outside
    // double quotes, so quoted arguments keep their spaces.
    String fileName = startInfo.getFileName();

    java.util.List<String> cmdList = new java.util.ArrayList<String>();
    cmdList.add(fileName);
    // Arguments that are blank after trimming are omitted entirely. Otherwise they are split into
    // tokens.
    if (startInfo.getArguments() != null && startInfo.getArguments().trim().length() > 0) {
      cmdList.addAll(splitArguments(startInfo.getArguments()));
    }

    // A null directory makes the process start in the current working directory
    File dir = null;
    // An empty working directory is treated like null, so the child starts in the current working
    // directory.
    if (startInfo.getWorkingDirectory() != null
        && startInfo.getWorkingDirectory().length() > 0) {
      dir = new File(startInfo.getWorkingDirectory());
    }

    String[] envVars = null;
    if (startInfo.hasEnvironment()) {
      StringDictionary d = startInfo.getEnvironment();
      // Each entry is formatted as key, "=" and value. A key "A" with value "1"
      // becomes "A=1". A non-null array replaces the inherited environment instead of adding to
      // it.
      envVars = new String[d.getCount()];
      Iterator it = d.getKeys().iterator_2();
      int i = 0;
      while (it.hasNext()) {
        Object key = it.next();
        envVars[i++] = key.toString() + "=" + d.get_Item(key.toString()).toString();
      }
    }

    try {
      // nativeProcess is assigned only on success. After an IOException it keeps its previous
      // value and the method returns false.
      process.nativeProcess = Runtime.getRuntime().exec(cmdList.toArray(new String[0]), envVars, dir);
      process.streamsClosed = false;
    }
    catch (IOException e) {
      return false; // can't run
    }

    return true;
  }

  /**
   Runs process.
   @return Value indicating whether the process has been stated.
   */
  public boolean start() {
    // Restarting drops the previous java.lang.Process reference without destroying it, then resets
    // the handle to its default.
    if (isAssociated()) {
      // already started, clear native resources

      clearNativeProcess(handle);
      handle = getEmptyHandle();
    }

    // Uses getStartInfo(), so a default ProcessStartInfo is created if none was set. Its empty
    // file name then fails validation.
    boolean started = startInternal(getStartInfo(), this);
    if (started)
      beginAsyncRead();
    return started;
  }

  private void clearNativeProcess(ArrayValue h) {
    // The streams are closed and the Java reference is cleared. The child process is left running.
    closeStreams();
    nativeProcess = null;
  }

  private static java.util.List<String> splitArguments(String args) {
    java.util.List<String> list = new java.util.ArrayList<String>();
    StringBuilder cur = new StringBuilder();
    boolean inQuotes = false;
    boolean hasToken = false;
    for (int i = 0; i < args.length(); i++) {
      char c = args.charAt(i);
      if (c == '"') {
        inQuotes = !inQuotes;
        hasToken = true;
      } else if (Character.isWhitespace(c) && !inQuotes) {
        if (hasToken) {
          list.add(cur.toString());
          cur.setLength(0);
          hasToken = false;
        }
      } else {
        cur.append(c);
        hasToken = true;
      }
    }
    if (hasToken)
      list.add(cur.toString());
    return list;
  }

  /**
   Runs process using ProcessStartInfo structure.
   @param startInfo Process settings.
   @return Run process instance.
   */
  public static ManagedProcess startWithStartInfo(ProcessStartInfo startInfo) {
    if (startInfo == null)
      throw new com.aspose.slides.arrays.ArgumentNullException2("startInfo");

    ManagedProcess process = new ManagedProcess();
    process.setStartInfo(startInfo);

    // A launch failure returns null rather than throwing. Validation failures inside
    // startInternal() still throw.
    if (startInternal(startInfo, process)) {
      return process;
    }
    return null;

  }

  /**
   Runs process by name of module to run.
   @param fileName Name of module to run.
   @return Run process instance.
   */
  public static ManagedProcess startByName(String fileName) {
    return startWithStartInfo(new ProcessStartInfo(fileName));
  }

  /**
   Runs process by name of module to run and command line arguments.
   @param fileName Name of module to run.
   @param arguments Command line arguments to pass while starting process.
   @return Run process instance.
   */
  public static ManagedProcess startWithArguments(String fileName, String arguments) {
    return startWithStartInfo(new ProcessStartInfo(fileName, arguments));
  }

  /**
   Runs process by name of module to run, username 
   and password.
   @param fileName Name of module to run.
   @param userName The name to use when starting the process.
   @param password The password to use when starting the process.

   @param domain The domain to use when starting the process.
   @return Run process instance.
   */
  public static ManagedProcess startWithCredentials(String fileName, String userName,
                                                    SecurePassword password, String domain) {
    // Same as the five-argument form with null arguments, which startInternal() treats as no
    // arguments.
    return startWithCredentialsAndDomain(fileName, null, userName, password, domain);
  }

  /**
   Runs process by name of module to run, command line arguments, username 
   and password.
   @param fileName Name of module to run.
   @param arguments Command line arguments to pass while starting process.

   @param userName The name to use when starting the process.
   @param password The password to use when starting the process.

   @param domain The domain to use when starting the process.
   @return Run process instance.
   */
  public static ManagedProcess startWithCredentialsAndDomain(
    String fileName, String arguments, String userName,
    SecurePassword password, String domain) {
    ProcessStartInfo psi = new ProcessStartInfo(fileName, arguments);
    psi.setUserName(userName);
    psi.setPassword(password);
    psi.setDomain(domain);
    // Shell execution is forced off whenever credentials are supplied.
    psi.setUseShellExecute(false);
    return startWithStartInfo(psi);
  }

  /**
   Causes the  to wait for the associated process to exit.
   */
  public void waitForExit() {
    waitForExitMillis(-1);
  }

  /**
   Instructs the  to wait the specified number of milliseconds for the 
   associated process to exit.
   @param milliseconds The amount of time, in milliseconds, to wait for the 
   associated process to exit. The largest possible value of an Integer
   means infinity. Only -1 (negative 1) is supported, which waits
   indefinitely for the associated process to exit.

   @return true if the associated process has exited; otherwise, false.
   */
  public boolean waitForExitMillis(int milliseconds) {
    ensureStarted();
    // Integer.MAX_VALUE is treated as infinite, the same as -1.
    if (milliseconds == Integer.MAX_VALUE)
      milliseconds = -1;
    // Every non-negative timeout is rejected. Any negative value passes and waits without limit,
    // because waitFor() has no timeout here.
    if (milliseconds >= 0)
      throw new com.aspose.slides.arrays.ArgumentOutOfRangeException2(
        "JDK constraint: milliseconds might be -1");

    try {
      // The exit code returned by waitFor() is discarded. Use getExitCode() afterwards to read it.
      int n = nativeProcess.waitFor();
      return true;
    }
    catch (InterruptedException e) {
      // Process.waitFor() clears the thread's interrupt status when it throws. The status is
      // restored, the interruption is printed, and false is returned.
      Thread.currentThread().interrupt();
      e.printStackTrace();
      return false;
    }
  }

  /**
   Not implemented.
   Queries the process state.
   @param handle Process descriptor.
   @param ms Queery running time.
   @return Run state code.
   */
  private boolean queryWaitInternal(ArrayValue handle, int ms) {
      throw new NotSupportedException2("Use native API.");
  }

  /**
   Not implemented; always throws.
   @return Indicates whether the process has exited.
   */
  public boolean waitForExitBlocking() {
    return waitForInternalExit(-1);
  }

  /**
   Not implemented; always throws.
   @param milliseconds The amount of time, in milliseconds, to wait for the 
   associated process to exit. -1 (negative 1) waits indefinitely.
   @return true if the associated process has exited; otherwise, false.
   */
  public boolean waitForInternalExit(int milliseconds) {
    throw new InvalidOperationException(
      "The internal call is only implemented properly on Windows.");
  }

  private static boolean isLocalMachine(String machineName) {
    // ".", the empty string and the host name (compared case-insensitively) all count as local.
    return (machineName.equals(".") || machineName.length() == 0
      || (machineName.compareToIgnoreCase(SystemEnvironment.getHostName2()) == 0))
      ? true
      : false;
  }

  /**
   Returns the default object description followed by the process name.
   @return A textual description.
   */
  public String toString() {
    // getProcessName() requires a started process, so toString() throws InvalidOperationException
    // on an instance that was never started.
    return super.toString() + " (" + getProcessName() + ")";
  }

  private void fireOutputDataReceived(String line) {
    if (outputDataReceivedEvent != null) {
      // The arguments carry this instance and the raw line. Nothing is raised when no listener is
      // attached.
      outputDataReceivedEvent.invoke(this, new DataReceivedEventArgs(this, line));
    }
  }

  private void fireErrorDataReceived(String line) {
    if (errorDataReceivedEvent != null) {
      errorDataReceivedEvent.invoke(this, new DataReceivedEventArgs(this, line));
    }
  }

  /**
   * Package-level entry point used by the exit wait callback. It forwards to onExitedCallback(),
   * which expects obj to be a ManagedProcess.
   */
  static void callOnExited(Object obj, boolean timeout) {
    onExitedCallback(obj, timeout);
  }
}
