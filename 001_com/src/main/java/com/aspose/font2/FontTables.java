/*
 * Mutable holder for the parsed tables of one font: one reference per table kind, plus a table
 * record and a listener list. create gives an empty set. copy builds a second set that reuses most
 * tables of an existing one but wraps glyf and loca in GlyfTable2 and GlyphOffsetTable, whose
 * contents follow a glyph set instead of the whole font.
 */
package com.aspose.font2;

import java.util.ArrayList;

public class FontTables
{
	private TableRecord2 tableRecord;
	private HeadTable3 headTable;
	private MaxpTable maxpTable;
	private MaxpTable2 hmtxTable;
	private GlyfTable glyfTable;
	private LocaTable locaTable;
	private CmapTable cmapTable;
	private NameTable nameTable;
	private HmtxTable postTable;
	private PostTable cvtTable;
	private KernTable fpgmTable;
	private CffTable hheaTable;
	private ControlValueTable kernTable;
	private FpgmTable gaspTable;
	private PrepTable prepTable;
	private Os2Table os2Table;
	/**
	 * Public, and after copy it is the same list object as the original's, so a listener added
	 * through either set is seen by both.
	 */
	public ArrayList tableListeners = new ArrayList();

	/**
	 * Private, so instances come only from create or copy.
	 */
	private FontTables()
	{
	}

	public static FontTables create()
	{
		return new FontTables();
	}

	/**
	 * Shallow copy: every table reference other than glyf and loca is shared with value, and
	 * tableRecord stays null. The two wrappers read from value's tables, but setGlyphSet and
	 * attach must be called on them before their glyph queries or offsets are used.
	 */
	public static FontTables copy(FontTables value)
	{
		FontTables dst = new FontTables();
		dst.headTable = value.headTable;
		dst.maxpTable = value.maxpTable;
		dst.hmtxTable = value.hmtxTable;
		// Building the wrappers reads value's glyf and loca tables, so both must be non-null here.
		dst.setGlyfTable(new GlyfTable2(value.getGlyfTable()));
		dst.setLocaTable(new GlyphOffsetTable(value.getLocaTable()));
		dst.cmapTable = value.cmapTable;
		dst.nameTable = value.nameTable;
		dst.postTable = value.postTable;
		dst.cvtTable = value.cvtTable;
		dst.fpgmTable = value.fpgmTable;
		dst.hheaTable = value.hheaTable;
		dst.kernTable = value.kernTable;
		dst.gaspTable = value.gaspTable;
		dst.prepTable = value.prepTable;
		dst.os2Table = value.os2Table;
		dst.tableListeners = value.tableListeners;

		return dst;
	}

	public TableRecord2 getTableRecord()
	{
		return tableRecord;
	}
	public void setTableRecord(TableRecord2 value)
	{
		tableRecord = value;
	}
	public HeadTable3 getHeadTable()
	{
		return headTable;
	}
	public void setHeadTable(HeadTable3 value)
	{
		headTable = value;
	}
	public MaxpTable getMaxpTable()
	{
		return maxpTable;
	}
	public void setMaxpTable(MaxpTable value)
	{
		maxpTable = value;
	}
	public MaxpTable2 getHmtxTable()
	{
		return hmtxTable;
	}
	public void setHmtxTable(MaxpTable2 value)
	{
		hmtxTable = value;
	}
	public LocaTable getLocaTable()
	{
		return locaTable;
	}
	public void setLocaTable(LocaTable value)
	{
		locaTable = value;
	}
	public GlyfTable getGlyfTable()
	{
		return glyfTable;
	}
	public void setGlyfTable(GlyfTable value)
	{
		glyfTable = value;
	}
	public CmapTable getCmapTable()
	{
		return cmapTable;
	}
	public void setCmapTable(CmapTable value)
	{
		cmapTable = value;
	}
	public NameTable getNameTable()
	{
		return nameTable;
	}
	public void setNameTable(NameTable value)
	{
		nameTable = value;
	}
	public HmtxTable getPostTable()
	{
		return postTable;
	}
	public void setPostTable(HmtxTable value)
	{
		postTable = value;
	}
	public PostTable getCvtTable()
	{
		return cvtTable;
	}
	public void setCvtTable(PostTable value)
	{
		cvtTable = value;
	}
	public KernTable getFpgmTable()
	{
		return fpgmTable;
	}
	public void setFpgmTable(KernTable value)
	{
		fpgmTable = value;
	}
	public CffTable getHheaTable()
	{
		return hheaTable;
	}
	public void setHheaTable(CffTable value)
	{
		hheaTable = value;
	}
	public ControlValueTable getKernTable()
	{
		return kernTable;
	}
	public void setKernTable(ControlValueTable value)
	{
		kernTable = value;
	}
	public FpgmTable getGaspTable()
	{
		return gaspTable;
	}
	public void setGaspTable(FpgmTable value)
	{
		gaspTable = value;
	}
	public PrepTable getPrepTable()
	{
		return prepTable;
	}
	public void setPrepTable(PrepTable value)
	{
		prepTable = value;
	}
	public Os2Table getOs2Table()
	{
		return os2Table;
	}
	public void setOs2Table(Os2Table value)
	{
		os2Table = value;
	}
}
