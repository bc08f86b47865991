/*
 * Runs as a coroutine body that stores one AttributeValues object into the attributeValues
 * LiveData of an AttributesViewModel. The constructor captures the view model and values. create
 * copies both into a fresh instance bound to a new continuation. invoke builds that instance and
 * runs invokeSuspend at once, which publishes the value and finishes without suspending.
 */
package app.paging;

import app.jinhub.android.network.models.AttributeValues;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AttributeValuesUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AttributesViewModel viewModel;
    public final AttributeValues values;

    public AttributeValuesUpdate(AttributesViewModel viewModel, AttributeValues attributeValues, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.values = attributeValues;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AttributeValuesUpdate(this.viewModel, this.values, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Uses a fresh instance per call, so one lambda can be invoked repeatedly.
        return ((AttributeValuesUpdate)create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried in result before touching the LiveData.
        ResultKt.throwOnFailure(result);
        // LiveData.setValue must run on the main thread, so the coroutine must be dispatched
        // there.
        this.viewModel.attributeValues.setValue(this.values);
        return Unit.INSTANCE;
    }
}
