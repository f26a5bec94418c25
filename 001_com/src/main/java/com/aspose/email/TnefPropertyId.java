/*
 * Registers the known TNEF attribute ids as named integers with JavaEnums. TnefAttribute2's
 * building constructor rejects any id not listed here, while its reading constructor accepts
 * whatever id the stream holds.
 */
package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

final class TnefPropertyId extends JavaEnums 
{	
	private static TnefPropertyId INSTANCE = new TnefPropertyId();

	static 
	{
		register(new EnumDefinition(TnefPropertyId.class, Integer.class)
			{{
				add("TnefVersion", 0x00089006);
				add("OemCodepage", 0x00069007);
				add("MessageClass", 0x00078008);

				add("From", 0x00008000);
				add("Subject", 0x00018004);
				add("DateSent", 0x00038005);
				add("DateRecd", 0x00038006);
				add("MessageStatus", 0x00068007);
				add("MessageId", 0x00018009);
				add("Body", 0x0002800C);
				add("Priority", 0x0004800D);
				add("DateModified", 0x00038020);
				add("MsgProps", 0x00069003);
				add("RecipTable", 0x00069004);
				add("OriginalMessageClass", 0x00070600);

				add("Owner", 0x00060000);
				add("SentFor", 0x00060001);
				add("Delegate", 0x00060002);
				add("DateStart", 0x00030006);
				add("DateEnd", 0x00030007);
				add("AidOwner", 0x00050008);
				add("RequestRes", 0x00040009);
				add("AttachData", 0x0006800F);
				add("AttachTitle", 0x00018010);
				add("AttachMetaFile", 0x00068011);
				add("AttachCreateDate", 0x00038012);
				add("AttachModifyDate", 0x00038013);

				add("AttachTransportFilename", 0x00069001);
				add("AttachRendData", 0x00069002);
				add("Attachment", 0x00069005);
			}});
	}
	public TnefPropertyId() {}
}
