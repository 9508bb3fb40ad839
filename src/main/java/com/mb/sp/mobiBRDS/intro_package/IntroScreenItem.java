/*
 * The three fields are final and package-visible with no getters, so code in this package reads
 * them directly and an item never changes after it is built.
 */
package com.mb.sp.mobiBRDS.intro_package;

/**
 * One page of the intro slider: its title, its description and the drawable shown above them.
 */
class IntroScreenItem {
    final String title;
    final String description;
    final int imageRes;

    IntroScreenItem(String title, String description, int imageRes) {
        this.title = title;
        this.description = description;
        this.imageRes = imageRes;
    }
}
