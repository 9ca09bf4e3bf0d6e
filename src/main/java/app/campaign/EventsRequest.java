/*
 * Builds a non-retryable request to the events endpoint that copies the ids of the given events at
 * construction and sends them as the "events" parameter.
 */
package app.campaign;

import app.events.ResponseListener;
import app.model.Event;

import java.util.ArrayList;
import java.util.UUID;

// Request to the events endpoint carrying the ids of the given events.
public final class EventsRequest extends BaseRequest {
    public final ArrayList eventIds;
    public final String instanceId;
    public EventsRequest(final ArrayList events, final ResponseListener responseListener) {
        super("Events", "events", responseListener, true);
        eventIds = new ArrayList();
        // The raw list is cast to events, so an element of another type throws ClassCastException
        // while the request is being built.
        for (Event event : (ArrayList<Event>) events) {
            eventIds.add(event.getId());
        }
        instanceId = UUID.randomUUID().toString();
        retryable = false;
    }

    @Override
    public final void send() {
        addParam("events", eventIds);
    }

    @Override
    public final boolean equals(Object other) {
        // Once the base comparison passes, requests match only with the same random instance id,
        // so two requests built from identical events stay unequal.
        if (super.equals(other) && instanceId.equals(((EventsRequest) other).instanceId)) {
            return true;
        }
        return false;
    }
}
