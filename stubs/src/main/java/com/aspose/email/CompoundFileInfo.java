/* Stand-in for com.aspose.email.CompoundFileInfo (email library internal): the FAT/DIFAT counts
   of a compound (OLE) file that the engine's CompoundFileWriter reads and updates (number of FAT sectors, first
   DIFAT sector and number of DIFAT sectors, as in the compound file header). */
package com.aspose.email;

class CompoundFileInfo
{
    int fatSectorCount;
    long difatStart = CompoundFileHeader.END_OF_CHAIN;
    int difatCount;
}
