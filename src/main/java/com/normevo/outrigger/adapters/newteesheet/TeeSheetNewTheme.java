/*
 * Holds the tee sheet's colour values as strings. Each field starts with a fixed default and has
 * its own getter and setter. A caller can replace any value through its setter, and no setter
 * checks the string, so the getter later returns whatever was passed, unchanged. The class has no
 * other logic, and its only state is its own instance fields.
 */
package com.normevo.outrigger.adapters.newteesheet;

public class TeeSheetNewTheme {
    /**
     * Defaults are written as hex strings and stay in use until a setter replaces them, so a new
     * instance can be used without any setup.
     */
    private String sheetBackgroundColor="#eaeaea";

    private String lotteryHeaderColor="#aea6e5";
    private String teeSheetTopBarColor="#1e3049";

    private String shotGunHeaderFontColor="#8e5224";
    private String shotGunHeaderColor="#ff9769";

    private String groupBlockFontColor="#8e7924";
    private String groupBlockColor="#ffe169";

    private String blockFontColor="#3d3d3d";
    private String blockColor="#a0a0a0";

    private String lotteryHeaderFontColor="#36305b";

    private String deleteColor="#E37E78";
   /**
    * This default has eight hex digits where the others have six, so code that reads these strings
    * gets both lengths.
    */
   private String DISABLED_COLOR="#50000000";

   /**
    * The background and font colours for double tee are read separately, so changing one leaves
    * the other at its default.
    */
   private String doubleTeeBackgroundColor="#5CD1C9";
    private String doubleTeeFontColor="#00A99D";

    private String crossOverBackground="#6F2119";
    private String crossOverForGround="#FFFFFF";

    private String EventBackgroundColor="#B3845A";
    private String EventForeGroundColor="#FFFFFF";


    /**
     * A null or malformed string is stored as given, and the getter then returns it unchanged to
     * whatever applies the colour.
     */
    public void setSheetBackgroundColor(String sheetBackgroundColor) {
        this.sheetBackgroundColor = sheetBackgroundColor;
    }

    public String getSheetBackgroundColor() {
        return sheetBackgroundColor;
    }

    public String getLotteryHeaderColor() {
        return lotteryHeaderColor;
    }

    public String getTeeSheetTopBarColor() {
        return teeSheetTopBarColor;
    }

    public String getLotteryHeaderFontColor() {
        return lotteryHeaderFontColor;
    }

    public void setTeeSheetTopBarColor(String teeSheetTopBarColor) {
        this.teeSheetTopBarColor = teeSheetTopBarColor;
    }

    public void setLotteryHeaderColor(String lotteryHeaderColor) {
        this.lotteryHeaderColor = lotteryHeaderColor;
    }

    public void setLotteryHeaderFontColor(String lotteryHeaderFontColor) {
        this.lotteryHeaderFontColor = lotteryHeaderFontColor;
    }

    public String getShotGunHeaderFontColor() {
        return shotGunHeaderFontColor;
    }

    public String getShotGunHeaderColor() {
        return shotGunHeaderColor;
    }

    public void setShotGunHeaderFontColor(String shotGunHeaderFontColor) {
        this.shotGunHeaderFontColor = shotGunHeaderFontColor;
    }

    public void setShotGunHeaderColor(String shotGunHeaderColor) {
        this.shotGunHeaderColor = shotGunHeaderColor;
    }

    public String getGroupBlockFontColor() {
        return groupBlockFontColor;
    }

    public String getGroupBlockColor() {
        return groupBlockColor;
    }

    public void setGroupBlockFontColor(String groupBlockFontColor) {
        this.groupBlockFontColor = groupBlockFontColor;
    }

    public void setGroupBlockColor(String groupBlockColor) {
        this.groupBlockColor = groupBlockColor;
    }

    public String getBlockFontColor() {
        return blockFontColor;
    }

    public String getBlockColor() {
        return blockColor;
    }

    public void setBlockFontColor(String blockFontColor) {
        this.blockFontColor = blockFontColor;
    }

    public void setBlockColor(String blockColor) {
        this.blockColor = blockColor;
    }

    public String getDoubleTeeBackgroundColor() {
        return doubleTeeBackgroundColor;
    }

    public void setDoubleTeeBackgroundColor(String doubleTeeBackgroundColor) {
        this.doubleTeeBackgroundColor = doubleTeeBackgroundColor;
    }

    public String getDoubleTeeFontColor() {
        return doubleTeeFontColor;
    }

    public void setDoubleTeeFontColor(String doubleTeeFontColor) {
        this.doubleTeeFontColor = doubleTeeFontColor;
    }

    public String getCrossOverBackground() {
        return crossOverBackground;
    }

    public void setCrossOverBackground(String crossOverBackground) {
        this.crossOverBackground = crossOverBackground;
    }

    public String getCrossOverForGround() {
        return crossOverForGround;
    }

    public void setCrossOverForGround(String crossOverForGround) {
        this.crossOverForGround = crossOverForGround;
    }

    public String getEventBackgroundColor() {
        return EventBackgroundColor;
    }

    public String getEventForeGroundColor() {
        return EventForeGroundColor;
    }

    /**
     * The parameter differs in case from the field, so this assignment reaches the field even
     * without this.
     */
    public void setEventBackgroundColor(String eventBackgroundColor) {
        EventBackgroundColor = eventBackgroundColor;
    }

    public void setEventForeGroundColor(String eventForeGroundColor) {
        EventForeGroundColor = eventForeGroundColor;
    }

    public String getDeleteColor() {
        return deleteColor;
    }

    public void setDeleteColor(String deleteColor) {
        this.deleteColor = deleteColor;
    }

    public String getDISABLED_COLOR() {
        return DISABLED_COLOR;
    }

    /**
     * Here the parameter has the field's exact name, so this is needed; without it the parameter
     * would be assigned to itself.
     */
    public void setDISABLED_COLOR(String DISABLED_COLOR) {
        this.DISABLED_COLOR = DISABLED_COLOR;
    }
}
