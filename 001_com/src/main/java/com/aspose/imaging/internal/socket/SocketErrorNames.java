/*
 * Pairs the name of each socket error with its code as a long value. The static initializer of
 * SocketErrorCodes builds this table, passing its own class and Integer.class, and hands it to
 * register. Every value here matches a constant of SocketErrorCodes, written in mixed case rather
 * than upper case with underscores.
 */
package com.aspose.imaging.internal.socket;

import com.aspose.imaging.internal.support.ShapeProperties;

/**
	Name table for the standard socket errors.
*/
final class SocketErrorNames extends ShapeProperties
{
	
	SocketErrorNames(java.lang.Class enumType, java.lang.Class valueType)
	{
		super(enumType, valueType);
		// Entries run in alphabetical order of name, not in order of code.
		a("AccessDenied", 10013L);
		a("AddressAlreadyInUse", 10048L);
		a("AddressFamilyNotSupported", 10047L);
		a("AddressNotAvailable", 10049L);
		a("AlreadyInProgress", 10037L);
		a("ConnectionAborted", 10053L);
		a("ConnectionRefused", 10061L);
		a("ConnectionReset", 10054L);
		a("DestinationAddressRequired", 10039L);
		a("Disconnecting", 10101L);
		a("Fault", 10014L);
		a("HostDown", 10064L);
		a("HostNotFound", 11001L);
		a("HostUnreachable", 10065L);
		a("InProgress", 10036L);
		a("Interrupted", 10004L);
		a("InvalidArgument", 10022L);
		// IOPending (997) and OperationAborted (995) sit outside the 10000 range that most entries
		// use.
		a("IOPending", 997L);
		a("IsConnected", 10056L);
		a("MessageSize", 10040L);
		a("NetworkDown", 10050L);
		a("NetworkReset", 10052L);
		a("NetworkUnreachable", 10051L);
		a("NoBufferSpaceAvailable", 10055L);
		a("NoData", 11004L);
		a("NoRecovery", 11003L);
		a("NotConnected", 10057L);
		a("NotInitialized", 10093L);
		a("NotSocket", 10038L);
		a("OperationAborted", 995L);
		a("OperationNotSupported", 10045L);
		a("ProcessLimit", 10067L);
		a("ProtocolFamilyNotSupported", 10046L);
		a("ProtocolNotSupported", 10043L);
		a("ProtocolOption", 10042L);
		a("ProtocolType", 10041L);
		a("Shutdown", 10058L);
		// SocketError (-1) and Success (0) are the only codes that are not positive.
		a("SocketError", -1L);
		a("SocketNotSupported", 10044L);
		a("Success", 0L);
		a("SystemNotReady", 10091L);
		a("TimedOut", 10060L);
		a("TooManyOpenSockets", 10024L);
		a("TryAgain", 11002L);
		a("TypeNotFound", 10109L);
		a("VersionNotSupported", 10092L);
		a("WouldBlock", 10035L);
	}
}
