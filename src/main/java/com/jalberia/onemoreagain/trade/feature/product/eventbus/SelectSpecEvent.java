/*
 * Wraps a list of specifications so it can be passed as an event. The constructor and setter store
 * the reference as given, so later changes to that list are visible to whoever holds the event.
 */
package com.jalberia.onemoreagain.trade.feature.product.eventbus;

import com.jalberia.onemoreagain.trade.feature.product.model.SpecificationModel;

import java.util.List;

public class SelectSpecEvent {
    List<SpecificationModel> specificationModels;

    public SelectSpecEvent(List<SpecificationModel> specificationModels) {
        this.specificationModels = specificationModels;
    }

    public List<SpecificationModel> getSpecificationModels() {
        return specificationModels;
    }

    public void setSpecificationModels(List<SpecificationModel> specificationModels) {
        this.specificationModels = specificationModels;
    }
}
