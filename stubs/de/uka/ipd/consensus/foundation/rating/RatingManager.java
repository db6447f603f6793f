/* Stand-in for the foundation library's RatingManager (see README: stubs/): a five-step scale. */
package de.uka.ipd.consensus.foundation.rating;

public class RatingManager {
    /** The steps for the values -2, -1, 0, 1, 2. */
    private static final String[] STEPS = {"--", "-", "0", "+", "++"};

    /** The nearest step of the scale. */
    public String ratingValueToString(double value) {
        long index = Math.round(value) + 2;
        return STEPS[(int) Math.max(0, Math.min(STEPS.length - 1, index))];
    }

    public double stringToRatingValue(String text) {
        for (int i = 0; i < STEPS.length; i++) {
            if (STEPS[i].equals(text)) return i - 2;
        }
        throw new IllegalArgumentException("Unbekannte Bewertung: " + text);
    }
}
