/*
 * Reads and writes the current user's temporary discount through the DAO, scoping each query and
 * insert to the id SessionStore returns. Every method wraps its result in a Response instead of
 * throwing.
 */
package app.sync3;

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscountModel;

import database.ObvaBexMemberDao;
import app.meal2.SessionStore;

public final class TemporaryDiscountStore {
    public final ObvaBexMemberDao dao;
    public final SessionStore userProvider;

    public TemporaryDiscountStore(ObvaBexMemberDao obvaBexMemberDao, SessionStore sessionStore) {
        this.dao = obvaBexMemberDao;
        this.userProvider = sessionStore;
    }

    /**
     * Success carries null when the DAO finds no discount for the user; any exception, including
     * one from getUserId, becomes an Error with an empty message.
     */
    public final Response getActiveDiscount() {
        Response result;
        try {
            TemporaryDiscountModel model = this.dao.getTemporaryDiscount(this.userProvider.getUserId());
            result = new Response.Success(model != null ? model.toTemporaryDiscount() : null);
        } catch (Exception e) {
            result = new Response.Error(e, "");
        }
        return result;
    }

    public final Response getDiscountById(int i) {
        Response result;
        try {
            // The id and the current user id both go to the DAO, and no match gives Success(null).
            TemporaryDiscountModel model = this.dao.getTemporaryDiscountById(i, this.userProvider.getUserId());
            result = new Response.Success(model != null ? model.toTemporaryDiscount() : null);
        } catch (Exception e) {
            result = new Response.Error(e, "");
        }
        return result;
    }

    public final Response saveDiscount(TemporaryDiscount temporaryDiscount) {
        Response result;
        try {
            // The discount is converted with the user id attached before insertion, and
            // Success(TRUE) is returned only after the insert returns without throwing.
            this.dao.insertTemporaryDiscount(temporaryDiscount.toModel(this.userProvider.getUserId()));
            result = new Response.Success(Boolean.TRUE);
        } catch (Exception e) {
            result = new Response.Error(e, "");
        }
        return result;
    }
}
