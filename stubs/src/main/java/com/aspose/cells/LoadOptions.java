/* Stand-in for com.aspose.cells.LoadOptions (outside spreadsheet engine): how a workbook is loaded: format (0 auto, 1 CSV, 5 XLS, 6 XLSX, 11 TSV, 14 ODS) and password. */
package com.aspose.cells;

public class LoadOptions {
    private final int loadFormat;
    private String password;
    private boolean checkExcelRestriction = true;

    public LoadOptions() {
        this(0);
    }

    public LoadOptions(int loadFormat) {
        this.loadFormat = loadFormat;
    }

    public int getLoadFormat() {
        return loadFormat;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCheckExcelRestriction(boolean checkExcelRestriction) {
        this.checkExcelRestriction = checkExcelRestriction;
    }
}
