/*
 * Builds random strings from the character sets switched on in a Builder: lowercase, uppercase,
 * digits and symbols. The constructor copies the builder's flags once, so later builder changes do
 * not affect an existing generator.
 */
package com.tencent.mtd_sdk.M;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomStringGenerator {

    private boolean useLowercase;
    private boolean useUppercase;

    private boolean useDigits;
    private boolean useSymbols;

    public RandomStringGenerator(Builder builder) {
        this.useLowercase = builder.getLowercase(builder);
        this.useUppercase = builder.getUppercase(builder);
        this.useDigits = builder.getDigits(builder);
        this.useSymbols = builder.getSymbols(builder);
    }

    public String generate(int length){
        if (length <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(length);
        // A new java.util.Random, seeded from System.nanoTime, is created on each call.
        Random random = new Random(System.nanoTime());

        List<String> texts = new ArrayList<>(4);
        if (this.useLowercase) {
            texts.add("abcdefghijklmnopqrstuvwxyz");
        }
        if (this.useUppercase) {
            texts.add("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        }
        if (this.useDigits) {
            texts.add("0123456789");
        }
        if (this.useSymbols) {
            texts.add("!@#$%&*()_+-=[]|,./?><");
        }

        // For each character, a set is picked uniformly, then a character within it, so characters
        // from small sets come up more often. For example, with lowercase and digits on, each
        // digit has odds 1/20 and each letter 1/52. If no set is enabled, nextInt(0) throws
        // IllegalArgumentException for any positive length.
        for (int i = 0; i < length; i++) {
            String text = texts.get(random.nextInt(texts.size()));
            sb.append(text.charAt(random.nextInt(text.length())));
        }
        return new String(sb);
    }

    /**
     * All four flags start false, so calling build() with no with* call gives a generator that
     * throws for any positive length.
     */
    public static class Builder {
        private boolean lowercase = false;
        private boolean uppercase = false;

        private boolean digits    = false;
        private boolean symbols   = false;

        public Builder() {

        }

        public static boolean getLowercase(Builder builder) {
            return builder.lowercase;
        }

        public static boolean getUppercase(Builder builder) {
            return builder.uppercase;
        }

        public static boolean getDigits(Builder builder) {
            return builder.digits;
        }
        public static boolean getSymbols(Builder builder) {
            return builder.symbols;
        }

        public Builder withLowercase(boolean enable) {
            this.lowercase = enable;
            return this;
        }

        public Builder withUppercase(boolean enable) {
            this.uppercase = enable;
            return this;
        }

        public Builder withDigits(boolean enable) {
            this.digits = enable;
            return this;
        }

        public RandomStringGenerator build() {
            return new RandomStringGenerator(this);
        }
    }
}
