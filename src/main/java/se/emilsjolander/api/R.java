package se.emilsjolander.api;

public final class R {

    private R(){}
}
