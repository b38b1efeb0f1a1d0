package com.pelmevex.app89296.newforum.entity;

/**
 * The person that ForumPublishViewModel holds: a name and an age, both as strings.
 */
public class Person {
    public String name;
    public String age;

    public Person(String name, String age) {
        this.name = name;
        this.age = age;
    }
}
