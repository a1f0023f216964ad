/*
 * Process-wide holder for the client and the member, created on first access; both values stay
 * null until a setter runs.
 */
package com.normevo.outrigger.dao;

import com.normevo.outrigger.coredata.Client;
import com.normevo.outrigger.coredata.Member;

/**
 * App-wide session state: the bundled client and the logged-in member.
 */
public class Configuration {
    public static Configuration instance;
    private Client client;
    private Member member;

    /**
     * Synchronized, so concurrent first calls still create one instance and every caller sees the
     * same client and member.
     */
    public static synchronized Configuration getInstance() {
        if (instance == null) {
            instance = new Configuration();
        }
        return instance;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }
}
