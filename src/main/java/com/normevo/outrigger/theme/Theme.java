/*
 * Describes one visual theme as plain fields with built-in defaults. A Theme made with new
 * Theme(), or parsed from JSON that leaves out some keys, still gives usable colours and a font,
 * because Gson uses the implicit no-argument constructor and the field initialisers run. Top-level
 * fields hold flat hex strings, while Typography and Palette nest ThemeColor objects; ThemeManager
 * passes either kind to Color.parseColor.
 */
package com.normevo.outrigger.theme;

/**
 * The club's colours and fonts: the default one (new Theme()) and the one the server sends (Gson model,
 * JSON names = field names). Colours are hex strings for Color.parseColor.
 */
public class Theme {

    /**
     * Every colour here must stay in a form Color.parseColor accepts, such as #RRGGBB, or the
     * ThemeManager call that uses it throws.
     */
    private String primaryColor = "#1B5E8C";
    private String secondaryColor = "#E8EEF3";
    private String accentColor = "#F2A900";
    private String backgroundColor = "#FFFFFF";
    /** Text on the primary colour. */
    private String fontPrimaryColor = "#FFFFFF";
    /** Text on the secondary colour. */
    private String fontSecondaryColor = "#1B5E8C";
    /** Text on the background colour. */
    private String fontBackgroundColor = "#212121";
    /**
     * The nested objects start out non-null, so chains like getTypography().getFontStyle().getB1()
     * work on a default theme.
     */
    private Typography typography = new Typography();
    private Palette palette = new Palette();

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getFontPrimaryColor() {
        return fontPrimaryColor;
    }

    public String getFontSecondaryColor() {
        return fontSecondaryColor;
    }

    public String getFontBackgroundColor() {
        return fontBackgroundColor;
    }

    public Typography getTypography() {
        return typography;
    }

    public Palette getPalette() {
        return palette;
    }

    /** A colour given by its hex code. */
    public static class ThemeColor {
        private String colorCode;

        /**
         * Lets Gson create the object; colorCode then comes from the JSON.
         */
        public ThemeColor() {
        }

        public ThemeColor(String colorCode) {
            this.colorCode = colorCode;
        }

        public String getColorCode() {
            return colorCode;
        }
    }

    /** Font colours and font styles. */
    public static class Typography {
        private FontColor fontColor = new FontColor();
        private FontStyle fontStyle = new FontStyle();

        public FontColor getFontColor() {
            return fontColor;
        }

        public FontStyle getFontStyle() {
            return fontStyle;
        }
    }

    /** Text and icon colours: normal, secondary and disabled. */
    public static class FontColor {
        /**
         * A separate set from Theme's flat font colours; nothing here ties the two together, so
         * each must be changed on its own.
         */
        private ThemeColor fontPrimaryColor = new ThemeColor("#212121");
        private ThemeColor fontSecondaryColor = new ThemeColor("#1B5E8C");
        private ThemeColor fontDisableColor = new ThemeColor("#9E9E9E");

        public ThemeColor getFontPrimaryColor() {
            return fontPrimaryColor;
        }

        public ThemeColor getFontSecondaryColor() {
            return fontSecondaryColor;
        }

        public ThemeColor getFontDisableColor() {
            return fontDisableColor;
        }
    }

    /** The named text styles; B1 is the body style. */
    public static class FontStyle {
        private Font b1 = new Font();

        public Font getB1() {
            return b1;
        }
    }

    /** A font file in assets/fonts. */
    public static class Font {
        /**
         * ThemeManager.applyFont loads this as fonts/ plus the name, so it must match the asset
         * file name exactly, extension included.
         */
        private String fontName = "Montserrat-Light.otf";

        public String getFontName() {
            return fontName;
        }
    }

    /** Surface colours: primary and dividers. */
    public static class Palette {
        /**
         * Kept apart from Theme.primaryColor; applyPrimaryColor uses the flat field, not this one.
         */
        private ThemeColor primaryColor = new ThemeColor("#1B5E8C");
        private ThemeColor dividerColor = new ThemeColor("#C7D3DC");

        public ThemeColor getPrimaryColor() {
            return primaryColor;
        }

        public ThemeColor getDividerColor() {
            return dividerColor;
        }
    }
}
