/*
 * Wraps a value of its nested enum, whose only constant is UNREGISTER_OF_NORMAL_PRIORITY; the
 * constructor stores it unchecked, so null passes through.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * Demande de changement de la priorité de suivi de la position.
 */
public class onPriorityLocationRequest {

    public enum PriorityLocationRequest {
        UNREGISTER_OF_NORMAL_PRIORITY
    }

    public PriorityLocationRequest priorityLocationRequest;

    public onPriorityLocationRequest(PriorityLocationRequest priorityLocationRequest) {
        this.priorityLocationRequest = priorityLocationRequest;
    }
}
