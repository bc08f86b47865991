/*
 * Holds the view model and a branch id, and invoke reads the view model's fields afresh on every
 * call.
 */
package data;

import app.paging.PagedViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Paging source factory for PagedViewModel (case 12): each call makes a new PagedSource for the
 * current query and keeps it on the view model, so invalidating it reloads.
 */
public final class PagedSourceFactory implements Function0<PagedSource> {
    private final PagedViewModel viewModel;
    private final int id;

    public PagedSourceFactory(PagedViewModel viewModel, int id) {
        this.viewModel = viewModel;
        this.id = id;
    }

    @Override
    public final PagedSource invoke() {
        // Only id 12 has a branch; any other id is accepted at construction and throws on the
        // first invoke.
        switch (this.id) {
            case 12:
                // query is read at each call, so a changed query takes effect in the source built
                // after invalidation.
                this.viewModel.source = new PagedSource(this.viewModel.adminInterface, this.viewModel.query);
                return this.viewModel.source;
            default:
                throw new IllegalStateException("No source for case " + this.id);
        }
    }
}
