/*
 * Holds what a payment screen shows: a transaction name, a line item, a description and a cost.
 * The fields are private and have only getters, so the values stay fixed once the object is built.
 */
package com.pelritro.parent.model.payment;

public class PaymentViewModel
{
    private double cost;
    private String transactionName;
    private String description;
    private String lineItem;

    /**
     * Takes lineItem before description.
     */
    public PaymentViewModel(String transactionName, String lineItem, String description, double cost)
    {
        this.transactionName = transactionName;
        this.lineItem = lineItem;
        this.description = description;
        this.cost = cost;
    }

    public double getCost() {
        return cost;
    }

    public String getDescription() {
        return description;
    }

    public String getLineItem() {
        return lineItem;
    }

    public String getTransactionName() {
        return transactionName;
    }
}
