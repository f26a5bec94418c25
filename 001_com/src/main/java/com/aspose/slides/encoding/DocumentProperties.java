/*
 * Holds document metadata strings and three DateTime values as a plain mutable bean. Each string
 * getter returns what its setter stored, and null until set. The DateTime fields are handed out in
 * two ways. The get methods return the held instance itself, so changes made through it reach this
 * object. The copy...To methods instead push the held value into a caller-supplied target through
 * copyFrom.
 */
package com.aspose.slides.encoding;

import com.aspose.slides.arrays.DateTime;

public class DocumentProperties {
  private String title;
  private String subject;
  private String author;
  private String keywords;
  private String comments;
  private String company;
  private String manager;
  private String category;
  private String hyperlinkBase;

  private String lastSavedBy;

  /**
   * Initialized rather than left null, so the get and copy...To methods below have a value to work
   * with before anything is set.
   */
  private DateTime bodyFont = DateTime.EMPTY.copy();
  private DateTime headingFont = DateTime.EMPTY.copy();
  private DateTime titleFont = DateTime.EMPTY.copy();

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public String getKeywords() {
    return keywords;
  }

  public void setKeywords(String keywords) {
    this.keywords = keywords;
  }

  public String getAuthor() {
    return author;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public String getComments() {
    return comments;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }

  public String getCompany() {
    return company;
  }

  public void setCompany(String company) {
    this.company = company;
  }

  public String getManager() {
    return manager;
  }

  public void setManager(String manager) {
    this.manager = manager;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getHyperlinkBase() {
    return hyperlinkBase;
  }

  public void setHyperlinkBase(String hyperlinkBase) {
    this.hyperlinkBase = hyperlinkBase;
  }

  public String getLastSavedBy() {
    return lastSavedBy;
  }

  public void setLastSavedBy(String lastSavedBy) {
    this.lastSavedBy = lastSavedBy;
  }

  public DateTime getBodyFont() {
    return bodyFont;
  }

  /**
   * font must be non-null, since copyFrom is called on it; this object's field is passed as the
   * source.
   */
  public void copyBodyFontTo(DateTime font) {
    font.copyFrom(bodyFont);
  }

  public DateTime getHeadingFont() {
    return headingFont;
  }

  public void copyHeadingFontTo(DateTime font) {
    font.copyFrom(headingFont);
  }

  public DateTime getTitleFont() {
    return titleFont;
  }

  public void copyTitleFontTo(DateTime font) {
    font.copyFrom(titleFont);
  }
}
