package com.aspose.imaging.internal.socket;

import com.aspose.imaging.internal.support.EnumBase;

/**
	Specifies standard socket errors.
*/
public final class SocketErrorCodes extends EnumBase
{
	/**
	 The application has initiated an overlapped operation that cannot be completed immediately.
	*/
	public static final int IO_PENDING = 997;
	/**
	 The overlapped operation was aborted due to the closure of the Socket.
	*/
	public static final int OPERATION_ABORTED = 995;
	/**
	 The operation was interrupted by a call to the WSACancelBlockingCall method.
	*/
	public static final int INTERRUPTED = 10004;
	/**
	 An invalid pointer address was detected by the underlying socket provider.
	*/
	public static final int FAULT = 10014;
	/**
	 An attempt was made to access a socket in a way that is forbidden by its access permissions.
	*/
	public static final int ACCESS_DENIED = 10013;
	/**
	 An invalid argument was supplied to a Socket member.
	*/
	public static final int INVALID_ARGUMENT = 10022;
	/**
	 There are too many open sockets in the underlying socket provider.
	*/
	public static final int TOO_MANY_OPEN_SOCKETS = 10024;
	/**
	 An operation on a nonblocking socket cannot be completed immediately.
	*/
	public static final int WOULD_BLOCK = 10035;
	/**
	 A blocking operation is currently being executed.
	*/
	public static final int IN_PROGRESS = 10036;
	/**
	 The nonblocking Socket already has an operation in progress.
	*/
	public static final int ALREADY_IN_PROGRESS = 10037;
	/**
	 A Socket operation was attempted on something that is not a socket.
	*/
	public static final int NOT_SOCKET = 10038;
	/**
	 A required address was omitted from a Socket operation.
	*/
	public static final int DESTINATION_ADDRESS_REQUIRED = 10039;
	/**
	 The datagram is too long.
	*/
	public static final int MESSAGE_SIZE = 10040;
	/**
	 The protocol type is incorrect for this Socket.
	*/
	public static final int PROTOCOL_TYPE = 10041;
	/**
	 An unknown, invalid, or unsupported option or level was used with a Socket.
	*/
	public static final int PROTOCOL_OPTION = 10042;
	/**
	 The protocol is not implemented or has not been configured.
	*/
	public static final int PROTOCOL_NOT_SUPPORTED = 10043;
	/**
	 The support for the specified socket type does not exist in this address family.
	*/
	public static final int SOCKET_NOT_SUPPORTED = 10044;
	/**
	 The address family is not supported by the protocol family.
	*/
	public static final int OPERATION_NOT_SUPPORTED = 10045;
	/**
	 The protocol family is not implemented or has not been configured.
	*/
	public static final int PROTOCOL_FAMILY_NOT_SUPPORTED = 10046;
	/**
	 The address family specified is not supported.
	*/
	public static final int ADDRESS_FAMILY_NOT_SUPPORTED = 10047;
	/**
	 Only one use of an address is normally permitted.
	*/
	public static final int ADDRESS_ALREADY_IN_USE = 10048;
	/**
	 The selected IP address is not valid in this context.
	*/
	public static final int ADDRESS_NOT_AVAILABLE = 10049;
	/**
	 The network is not available.
	*/
	public static final int NETWORK_DOWN = 10050;
	/**
	 No route to the remote host exists.
	*/
	public static final int NETWORK_UNREACHABLE = 10051;
	/**
	 The application tried to set KeepAlive on a connection that has already timed out.
	*/
	public static final int NETWORK_RESET = 10052;
	/**
	 The connection was aborted.
	*/
	public static final int CONNECTION_ABORTED = 10053;
	/**
	 The connection has been reset by the remote host.
	*/
	public static final int CONNECTION_RESET = 10054;
	/**
	 No free buffer space is available for a Socket operation.
	*/
	public static final int NO_BUFFER_SPACE_AVAILABLE = 10055;
	/**
	 The Socket is already connected.
	*/
	public static final int IS_CONNECTED = 10056;
	/**
	 The application tried to send or receive data, and the Socket is not connected.
	*/
	public static final int NOT_CONNECTED = 10057;
	/**
	 Data cannot be sent after the Socket has been shutdown.
	*/
	public static final int SHUTDOWN = 10058;
	/**
	 The connection attempt timed out, or the connected host has failed to respond.
	*/
	public static final int TIMED_OUT = 10060;
	/**
	 No connection could be made because the target computer actively refused it.
	*/
	public static final int CONNECTION_REFUSED = 10061;
	/**
	 The specified class was not found.
	*/
	public static final int TYPE_NOT_FOUND = 10109;
	/**
	 The name of the host could not be resolved; try again later.
	*/
	public static final int TRY_AGAIN = 11002;
	/**
	 A nonrecoverable error occurred.
	*/
	public static final int NO_RECOVERY = 11003;
	/**
	 The requested name or IP address was not found on the name server.
	*/
	public static final int HOST_NOT_FOUND = 11001;
	/**
	 The requested name is valid, but no data of the requested type was found.
	*/
	public static final int NO_DATA = 11004;
	/**
	 The destination host is unreachable.
	*/
	public static final int HOST_UNREACHABLE = 10065;
	/**
	 The WSAStartup method has not been successfully called.
	*/
	public static final int NOT_INITIALIZED = 10093;
	/**
	 The underlying network subsystem is unavailable.
	*/
	public static final int SYSTEM_NOT_READY = 10091;
	/**
	 The version of the underlying network subsystem is outside the required range.
	*/
	public static final int VERSION_NOT_SUPPORTED = 10092;
	/**
	 A graceful shutdown is in progress.
	*/
	public static final int DISCONNECTING = 10101;
	/**
	 The operation failed because the remote host is down.
	*/
	public static final int HOST_DOWN = 10064;
	/**
	 Too many processes are using the underlying socket provider.
	*/
	public static final int PROCESS_LIMIT = 10067;
	/**
	 An error at the socket level occurred.
	*/
	public static final int SOCKET_ERROR = -1;
	/**
	 The call was successful.
	*/
	public static final int SUCCESS = 0;
	
	
	static
	{
		// This class's static initializer registers the name table, with Integer as the value
		// type. Reading one of the int constants above does not run this block. Java inlines
		// compile-time constants at the use site, so reading one does not initialize this class.
		// The table is registered only when the class itself is first initialized.
		register(new SocketErrorNames(SocketErrorCodes.class, Integer.class));

	}
	
	/**
	 * The private constructor means no instances exist. The class only supplies int constants and
	 * the static registration above.
	 */
	private SocketErrorCodes()
	{
	}
}
