/*
 * Holds the generated style resource id for the transparent Play Core theme.
 */
package com.google.android.play.core.client;

public final class R$style {
   public static final int Theme_PlayCore_Transparent = 2131952409;

   private R$style() {
   }
}
