package com.pelritro.parent.utils;

/**
 * Card brand names, told from the leading digits of a card number (a masked number keeps them).
 */
public class CardType {

    public static String getCardTypeString(String cardNumber) {
        if (cardNumber.startsWith("4")) {
            return "Visa";
        } else if (cardNumber.matches("^(5[1-5]|2[2-7]).*")) {
            return "MasterCard";
        } else if (cardNumber.matches("^3[47].*")) {
            return "American Express";
        } else if (cardNumber.matches("^(6011|65|64[4-9]).*")) {
            return "Discover";
        } else if (cardNumber.matches("^35.*")) {
            return "JCB";
        } else if (cardNumber.matches("^(30[0-5]|36|38).*")) {
            return "Diners Club";
        }
        return "Card";
    }
}
