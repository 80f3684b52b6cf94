/*
 * Passes start, with its game type, straight to the ITheBridgeService given to the constructor.
 * stop, reArena and clearArena have empty bodies and do nothing.
 */
package org.peltetra.thebridge.dal;

import org.peltetra.thebridge.Datas.TheBridge;
import org.peltetra.thebridge.business.ITheBridgeService;

public class TheBridgeDal implements ITheBridgeDal {
    private ITheBridgeService service;

    public TheBridgeDal(ITheBridgeService outservice){
        this.service = outservice;
    }

    @Override
    public void start(TheBridge.TBTypes tbTypes) {
        this.service.start(tbTypes);
    }

    @Override
    public void stop() {

    }

    @Override
    public void reArena() {

    }

    @Override
    public void clearArena() {

    }
}
