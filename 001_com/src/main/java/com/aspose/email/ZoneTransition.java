/*
 * Holds one period of a time zone: its start and end TransitionInfo, the rule-set name under which
 * TimeZoneRegistry keeps its rules, the base offset at the start and the offset at the end.
 * Offsets come in through copyStartOffsetTo, copyEndOffsetTo or setStartOffset, but the getters
 * return the held objects themselves, so changing a returned offset changes the period.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DateTimeValue2;

final class ZoneTransition {
	
	private String ruleName;
	private String timeZoneName;
	private DateTimeValue2 endOffset = new DateTimeValue2();
	private DateSpec rule;
	private TransitionInfo startInfo;
	private TransitionInfo endInfo;
	
	ZoneTransition() {
		// startOffset is declared further down, but Java runs field initializers before the
		// constructor body, so it already exists here.
		this.copyStartOffsetTo(DateTimeValue2.ZERO.copy());
		this.copyEndOffsetTo(DateTimeValue2.ZERO.copy());
	}
	
	private DateTimeValue2 startOffset = new DateTimeValue2();
	public DateTimeValue2 getStartOffset() {
			return this.startOffset;
		}
	
	void copyStartOffsetTo(DateTimeValue2 value) {
		value.copyTo(this.startOffset);
	}
	
	
	public String getRuleName() {
		return this.ruleName;
	}
	void setRuleName(String value) {
		this.ruleName = value;
	}
	
	
	public String getTimeZoneName() {
		return this.timeZoneName;
	}
	void setTimeZoneName(String value) {
		this.timeZoneName = value;
	}
	
	
	public DateTimeValue2 getEndOffset() {
			return this.endOffset;
		}
	
	void copyEndOffsetTo(DateTimeValue2 value) {
		value.copyTo(this.endOffset);
	}
	
	
	public DateSpec getRule() {
		return this.rule;
	}
	void setRule(DateSpec value) {
		this.rule = value;
	}
	
	
	TransitionInfo getStartInfo() {
		return this.startInfo;
	}
	void setStartInfo(TransitionInfo value) {
		this.startInfo = value;
	}
	
	
	TransitionInfo getEndInfo() {
		return this.endInfo;
	}
	void setEndInfo(TransitionInfo value) {
		this.endInfo = value;
	}
	
	

    // The names the callers use for the standard offset of the period.
    public DateTimeValue2 getBaseOffset() {
        // Both names return the same held object as getStartOffset.
        return this.startOffset;
    }

    public DateTimeValue2 getBaseUtcOffset() {
        return this.startOffset;
    }

    public void setStartOffset(DateTimeValue2 value) {
        copyStartOffsetTo(value);
    }
}
