/*
 * ViewModel for the publish screen that holds one Person, starting from a fixed sample and
 * replaceable through setPerson.
 */
package com.pelmevex.app89296.newforum.entity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ForumPublishViewModel extends ViewModel {
    private MutableLiveData<Person> mNameListData = new MutableLiveData<>();

    /**
     * getPerson returns this same instance, so edits made through it are shared.
     */
    private Person person = new Person("tom","18");

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }
}
