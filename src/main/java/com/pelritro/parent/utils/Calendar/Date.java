/*
 * Holds one calendar cell's values: the raw date string, its day, month and year strings, a parsed
 * java.util.Date and a selected flag. The constructor parses dateString through
 * ExtensionsKt.convertToLocalDate unless it is empty, in which case date is null; a null
 * dateString throws NullPointerException at the equals call. Each setter changes only its own
 * field, so setDateString does not parse again and date keeps its old value.
 */
package com.pelritro.parent.utils.Calendar;

import com.pelritro.parent.utils.ExtensionsKt;

public final class Date {
   private java.util.Date date;
   private String dateString;
   private String day;
   private String month;
   /**
    * Starts false, so no new cell is selected.
    */
   private boolean selected;
   private String year;

   public Date(String dateString, String day, String month, String year) {
      this.dateString = dateString;
      this.day = day;
      this.month = month;
      this.year = year;
      if (!dateString.equals("")) {
         this.date = ExtensionsKt.convertToLocalDate(this.dateString);
      } else {
         this.date = null;
      }

   }

   public final java.util.Date getDate() {
      return this.date;
   }

   public final void setDate(java.util.Date date) {
      this.date = date;
   }

   public final String getDateString() {
      return this.dateString;
   }

   public final void setDateString(String dateString) {
      this.dateString = dateString;
   }

   public final String getDay() {
      return this.day;
   }

   public final void setDay(String day) {
      this.day = day;
   }

   public final String getMonth() {
      return this.month;
   }

   public final void setMonth(String month) {
      this.month = month;
   }

   public final boolean getSelected() {
      return this.selected;
   }

   public final void setSelected(boolean selected) {
      this.selected = selected;
   }

   public final String getYear() {
      return this.year;
   }

   public final void setYear(String year) {
      this.year = year;
   }
}
