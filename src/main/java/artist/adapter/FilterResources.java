/*
 * Maps a filter's position in the filter list to resources: getFilterName gives the string
 * resource of its label, and getFilterColor the color resource of its label background.
 * FilterAdapter calls both with the same position, so both switches must follow the order of the
 * filter thumbnails. Names cover positions 1 to 39, and colors group neighbouring filters under
 * shared tones.
 */
package artist.adapter;

import quavoza.artist.paperartist.R;

public class FilterResources {

    /**
     * Returns an R.string id, not text; FilterAdapter passes it to TextView.setText, which
     * resolves it.
     */
    public static int getFilterName(int position) {
        // Position 0, and any value outside 1 to 39, falls to the default and reads as no filter.
        switch (position) {
            case 1:
                return R.string.filter_fairytale;
            case 2:
                return R.string.filter_sunrise;
            case 3:
                return R.string.filter_sunset;
            case 4:
                return R.string.filter_whitecat;
            case 5:
                return R.string.filter_blackcat;
            case 6:
                return R.string.filter_skinwhiten;
            case 7:
                return R.string.filter_healthy;
            case 8:
                return R.string.filter_sweets;
            case 9:
                return R.string.filter_romance;
            case 10:
                return R.string.filter_sakura;
            case 11:
                return R.string.filter_warm;
            case 12:
                return R.string.filter_antique;
            case 13:
                return R.string.filter_nostalgia;
            case 14:
                return R.string.filter_calm;
            case 15:
                return R.string.filter_latte;
            case 16:
                return R.string.filter_tender;
            case 17:
                return R.string.filter_cool;
            case 18:
                return R.string.filter_emerald;
            case 19:
                return R.string.filter_evergreen;
            case 20:
                return R.string.filter_crayon;
            case 21:
                return R.string.filter_sketch;
            case 22:
                return R.string.filter_amaro;
            case 23:
                return R.string.filter_brannan;
            case 24:
                return R.string.filter_brooklyn;
            case 25:
                return R.string.filter_Earlybird;
            case 26:
                return R.string.filter_freud;
            case 27:
                return R.string.filter_hefe;
            case 28:
                return R.string.filter_hudson;
            case 29:
                return R.string.filter_inkwell;
            case 30:
                return R.string.filter_kevin;
            case 31:
                return R.string.filter_lomo;
            case 32:
                return R.string.filter_n1977;
            case 33:
                return R.string.filter_nashville;
            case 34:
                return R.string.filter_pixar;
            case 35:
                return R.string.filter_rise;
            case 36:
                return R.string.filter_sierra;
            case 37:
                return R.string.filter_sutro;
            case 38:
                return R.string.filter_toastero;
            case 39:
                return R.string.filter_walden;
            default:
                return R.string.filter_none;
        }
    }

    /**
     * Returns an R.color id; FilterAdapter resolves it through getResources().getColor before use.
     */
    public static int getFilterColor(int position) {
        // Example: getFilterColor(12) and getFilterColor(13) both return green_dark, while their
        // names differ (antique and nostalgia).
        switch (position) {
            case 1:
                return R.color.filter_color_blue;

            // A case with no return falls into the next one, so positions 2 through 5 all reach
            // the brown_light return.
            case 2:
            case 3:
            case 4:
            case 5:
                return R.color.filter_color_brown_light;

            case 6:
            case 7:
                return R.color.filter_color_red;

            case 8:
                return R.color.filter_color_red_dark;

            case 9:
            case 10:
            case 11:
                return R.color.filter_color_pink;

            case 12:
            case 13:
                return R.color.filter_color_green_dark;

            case 14:
            case 15:
            case 16:
                return R.color.filter_color_brown;

            case 17:
                return R.color.filter_color_blue_dark;

            case 18:
            case 19:
                return R.color.filter_color_blue_dark_dark;

            // Positions 22 to 39 all share brown_dark.
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
                return R.color.filter_color_brown_dark;

            // The default covers 0, 20, 21, negative positions and anything above 39.
            default:
                return R.color.filter_color_grey_light;
        }
    }
}
